package app.comments

/** retrofit2.Response's members under the shrunk names this package's files read: `a` the raw
 * OkHttp response (`s0` its isSuccessful), `b` the body. */
internal val <T> retrofit2.Response<T>.a: okhttp3.Response get() = raw()
internal val <T> retrofit2.Response<T>.b: T? get() = body()
internal val okhttp3.Response.s0: Boolean get() = isSuccessful
