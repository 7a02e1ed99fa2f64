package Wf

/** OkHttp's client builder under its shrunk name. */
typealias B_2 = okhttp3.OkHttpClient.Builder

/** OkHttp's client under its shrunk name. */
typealias C_2 = okhttp3.OkHttpClient
