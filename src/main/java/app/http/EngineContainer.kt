package app.http

/** A ktor client engine found on the class path. */
typealias EngineContainer = io.ktor.client.HttpClientEngineContainer
