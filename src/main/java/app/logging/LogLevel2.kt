package app.logging

/** Kermit's Severity under the name the player copy uses. */
typealias LogLevel2 = co.touchlab.kermit.Severity
