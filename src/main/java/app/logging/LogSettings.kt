package app.logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.LoggerConfig

/** Kermit's LoggerConfig; its writers are the [listeners] a message goes to. */
interface LogSettings : LoggerConfig {
    val listeners: List<LogWriter> get() = logWriterList
}
