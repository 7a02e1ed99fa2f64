package zc

/** ktor's Headers under its shrunk name. */
typealias x_2 = io.ktor.http.Headers
