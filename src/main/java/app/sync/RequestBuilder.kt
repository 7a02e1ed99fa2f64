package app.sync

/** OkHttp's Request.Builder under the name the auth helper uses. */
typealias RequestBuilder = okhttp3.Request.Builder
