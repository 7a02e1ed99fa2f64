package logger

import co.touchlab.kermit.Logger

/** Kermit's shared logger. */
object LogConfig {
    val instance: Logger get() = Logger
}
