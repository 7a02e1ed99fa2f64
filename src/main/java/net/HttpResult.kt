package net

/** Retrofit's Response. */
typealias HttpResult = retrofit2.Response<Any?>
