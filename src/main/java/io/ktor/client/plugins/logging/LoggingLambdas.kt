package io.ktor.client.plugins.logging

import io.ktor.client.plugins.isSaved
import io.ktor.client.plugins.observer.ResponseObserverConfig
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.ByteReadChannel

/**
 * ktor-client-logging's Logging plugin blocks under the shrunk names the merged classes call,
 * written on the plugin's public API.
 */

/** The response's replaced body: the channel read for logging, unchanged. */
fun c(channel: ByteReadChannel, response: HttpResponse): ByteReadChannel = channel

/**
 * The response observer's setup: only responses whose body is not saved are observed, and at a
 * [level] that logs bodies, the body is written to the default logger.
 */
fun g(level: LogLevel, config: ResponseObserverConfig) {
    config.filter { !it.response.isSaved }
    config.onResponse { response ->
        if (level.body) {
            Logger.DEFAULT.log("BODY START\n" + response.bodyAsText() + "\nBODY END")
        }
    }
}
