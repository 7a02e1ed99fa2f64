/*
 * Selects the HTTP client engine factory once, when the companion is initialised, taking the first
 * container of a fixed list with OkHttp before Apache.
 */
package app.http

import engine.EngineFactory
import io.ktor.client.engine.apache.ApacheEngineContainer
import io.ktor.client.engine.okhttp.OkHttpEngineContainer
import java.util.ServiceConfigurationError

abstract class HttpEngineLoader {
    companion object {
        val engineFactory: EngineFactory = try {
            listOf<EngineContainer>(
                OkHttpEngineContainer(),
                ApacheEngineContainer()
            ).iterator()
        } catch (cause: Throwable) {
            // A failure while building the list is rethrown as ServiceConfigurationError; if no
            // container were found, error() would throw IllegalStateException.
            throw ServiceConfigurationError(cause.message, cause)
        }.asSequence().firstOrNull()?.factory
            ?: error("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html")
    }

}
