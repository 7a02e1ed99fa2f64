package com.quaranix.messenger.android.io.api

/** The answer of a backend call: Retrofit's Response under the name some callers use. */
typealias ApiResponse<T> = retrofit2.Response<T>
