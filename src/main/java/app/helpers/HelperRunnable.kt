package app.helpers

import android.content.Context
import android.media.AudioManager
import sync.SignalLatch

/** Fetches the AudioManager off the caller's looper, stores it in CommonHelpers and opens the latch. */
class HelperRunnable(private val kind: Int, private val context: Context, private val latch: SignalLatch) : Runnable {
    override fun run() {
        CommonHelpers.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        latch.open()
    }
}
