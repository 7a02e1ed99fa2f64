/*
 * Builds a new LoggingConfig with no arguments every time the object is invoked as a function.
 */
package io.ktor.client.plugins.logging

internal object LoggingConfigFactory : () -> LoggingConfig {
    override operator fun invoke(): LoggingConfig {
        return LoggingConfig()
    }
}
