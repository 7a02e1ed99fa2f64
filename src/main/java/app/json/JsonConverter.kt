package app.json

/**
 * OkHttp's client and its builder as SerializerFactory names them: 15 is `OkHttpClient()` (coil's
 * default call factory), 26 is `OkHttpClient.Builder().build()` with `build()` inlined (ktor's OkHttp
 * engine prototype).
 */
typealias JsonConverter = okhttp3.OkHttpClient
typealias JsonConverterBuilder = okhttp3.OkHttpClient.Builder
