package zc

/** ktor's HeadersBuilder (a StringValuesBuilderImpl) under its shrunk name. */
typealias w_2 = io.ktor.http.HeadersBuilder
