package logging

import android.util.Log

/** Debug lines of the mention popup. */
object DebugLog {
    fun d(message: String) {
        Log.d("DebugLog", message)
    }
}
