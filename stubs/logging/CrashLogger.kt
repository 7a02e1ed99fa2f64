package logging

import android.util.Log

/** Stand-in for Crashlytics' Logger (Crashlytics is not served): writes to the platform log. */
class CrashLogger(private val tag: String) {
    fun verbose(message: String) {
        Log.v(tag, message)
    }

    fun warn(error: Throwable?, message: String) {
        Log.w(tag, message, error)
    }

    companion object {
        @JvmField
        val shared = CrashLogger("FirebaseCrashlytics")
    }
}
