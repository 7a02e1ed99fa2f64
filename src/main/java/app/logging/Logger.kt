/*
 * Sends app messages to Timber, with plain messages at warning level and errors and exceptions at
 * error level.
 */
package app.logging

import timber.log.Timber

/** The app's log. */
object Logger {
    fun log(message: String) {
        Timber.w(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }

    fun logException(e: Throwable) {
        Timber.e(e)
    }
}
