package app.di.lambdas

import io.ktor.client.plugins.logging.Logger
import logger.LogConfig
import logger.LogLevel2
import logger.LogSettings

/**
 * Bridge for proxying ktor http logging through the shared debug logger
 */
class HttpLogger : Logger {
    override fun log(message: String) {
        val sharedLogger = LogConfig.instance
        val level = LogLevel2.Debug
        // Messages below the configured minimum level are dropped. The cast fails if config is not
        // LogSettings.
        if ((sharedLogger.config as LogSettings).minSeverity <= level) {
            sharedLogger.processLog(level, "KMP_HTTP_client", null, message)
        }
    }
}
