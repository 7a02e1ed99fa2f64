package url

/** Ktor's URLProtocol under the name the helpers use. */
typealias URLProtocol = io.ktor.http.URLProtocol
