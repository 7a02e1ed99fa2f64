package logging

import timber.log.Timber

/** The app's log: messages and reported exceptions go to Timber. */
object AppLogger {
    fun log(message: String) {
        Timber.i(message)
    }

    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }
}
