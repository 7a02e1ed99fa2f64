package logger

/** Kermit's Severity under the name the HTTP logger uses. */
typealias LogLevel2 = co.touchlab.kermit.Severity
