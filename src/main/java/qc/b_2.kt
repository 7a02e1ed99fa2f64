package qc

/** ktor's HttpClient under its shrunk name. */
typealias b_2 = io.ktor.client.HttpClient
