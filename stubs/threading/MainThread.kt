package threading

import android.os.Looper

/** Stand-in for CameraX's Threads.checkMainThread (camera-core is not served). */
object MainThread {
    fun check() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}
