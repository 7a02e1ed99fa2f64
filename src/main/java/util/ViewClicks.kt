package util

import android.os.SystemClock
import android.view.View

/** Click listeners that take one tap and ignore the taps that follow it within half a second. */
object ViewClicks {
    private const val INTERVAL_MS = 500L

    @JvmStatic
    fun setSafeOnClickListener(view: View, listener: View.OnClickListener) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL_MS) {
                last = now
                listener.onClick(it)
            }
        }
    }
}
