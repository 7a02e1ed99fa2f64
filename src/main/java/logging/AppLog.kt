package logging

import timber.log.Timber

/** Warnings and errors of the app, to Timber. */
object AppLog {
    /** The log itself (callers write AppLog.logger.log). */
    val logger: AppLog get() = this

    /** The same log (callers write AppLog.tree.log). */
    val tree: AppLog get() = this

    fun log(message: String) {
        Timber.i(message)
    }

    fun warn(throwable: Throwable) {
        Timber.w(throwable)
    }

    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
