package logger

/** Kermit's LoggerConfig under the name the HTTP logger uses. */
typealias LogSettings = co.touchlab.kermit.LoggerConfig
