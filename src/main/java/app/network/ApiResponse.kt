package app.network

/** Retrofit's Response under the name the player copy's request helpers use. */
typealias ApiResponse<T> = retrofit2.Response<T>
