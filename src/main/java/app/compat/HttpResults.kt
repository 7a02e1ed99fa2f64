package app.compat

import net.HttpResult

/** The raw OkHttp response and the body of a Retrofit response, as CompositeHolder reads them. */
internal val HttpResult.raw: okhttp3.Response get() = raw()
internal val okhttp3.Response.successful: Boolean get() = isSuccessful
internal val HttpResult.body: Any get() = body()!!
