package logging

import timber.log.Timber

/** The app's log: messages and reported exceptions go to Timber (a class, as the audio helpers' shared logger is one). */
class AppLogger {
    companion object {
        fun log(message: String) {
            Timber.i(message)
        }

        fun report(throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
