package url

/** Ktor's URLBuilder under the name the helpers use. */
typealias URLBuilder = io.ktor.http.URLBuilder
