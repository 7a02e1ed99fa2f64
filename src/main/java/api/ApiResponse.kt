package api

/** Retrofit's Response under the name the helpers use. */
typealias ApiResponse = retrofit2.Response<Any?>
