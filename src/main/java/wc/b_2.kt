package wc

/** ktor's HttpResponse under its shrunk name. */
typealias b_2 = io.ktor.client.statement.HttpResponse
