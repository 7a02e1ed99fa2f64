package com.quaranix.messenger.android.io.api

import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Builds the REST client of [CoyoApiInterface]. The app's graph calls [create] with the stored
 * host and a function that adds the auth headers (AppUtils.addAuthHeaders: the access token, or
 * X-CSRF-TOKEN plus cookie). The host is read for every request, so a host stored after sign-in
 * is used without building a new client.
 */
object CoyoApiFactory {

    val json: Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    /** Sets the host of [host] (e.g. "tenant.example" or "127.0.0.1:8443") on every request and adds the auth headers. */
    fun okHttpClient(
        host: () -> String,
        addAuthHeaders: (Request.Builder) -> Unit,
        builder: OkHttpClient.Builder = OkHttpClient.Builder(),
    ): OkHttpClient = builder
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val base = "https://${host()}/".toHttpUrl()
            val url = request.url.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .build()
            val newRequest = request.newBuilder().url(url)
            addAuthHeaders(newRequest)
            chain.proceed(newRequest.build())
        })
        .build()

    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        // Replaced per request by the stored host (see okHttpClient).
        .baseUrl("https://localhost/")
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(json.asConverterFactory("application/json; charset=UTF-8".toMediaType()))
        .build()

    fun create(
        host: () -> String,
        addAuthHeaders: (Request.Builder) -> Unit,
        builder: OkHttpClient.Builder = OkHttpClient.Builder(),
    ): CoyoApiInterface = retrofit(okHttpClient(host, addAuthHeaders, builder)).create(CoyoApiInterface::class.java)

    /**
     * The headers that AppUtils.addAuthHeaders gives a request for [url] in [storage]'s session, for
     * the requests the API client does not make (the download manager's, Glide's); they ask for no JSON.
     */
    fun sessionHeaders(storage: prefs.SharedPrefsStorage, url: String): okhttp3.Headers {
        val token = storage.token()
        val request = Request.Builder().url(url)
        app.util2.AppUtils.addAuthHeaders(request, token.isNotEmpty(), token, storage.getCsrfToken(), storage.getCookies())
        return request.removeHeader("Accept").build().headers
    }

    /**
     * The headers AppUtils.addAuthHeaders sets: with refresh (token) auth only the access token,
     * otherwise the CSRF token and the session cookie.
     */
    fun authHeaders(enableRefresh: Boolean, accessToken: String?, csrfToken: String?, cookies: String?): (Request.Builder) -> Unit = { request ->
        app.util2.AppUtils.addAuthHeaders(request, enableRefresh, accessToken.orEmpty(), csrfToken.orEmpty(), cookies.orEmpty())
    }
}
