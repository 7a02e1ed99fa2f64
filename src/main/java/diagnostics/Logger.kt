package diagnostics

import android.util.Log

/** Reports a layout problem to the log; measurement goes on. */
object Logger {
    fun report(message: String) {
        Log.e("Compose", message)
    }
}
