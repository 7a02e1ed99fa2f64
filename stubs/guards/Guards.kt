/*
 * Both checks throw IllegalStateException when a flag or thread does not match.
 */
package guards

import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for CameraX's GLUtils checks (camera-core is not served). */
object Guards {
    fun checkFlag(flag: AtomicBoolean, expected: Boolean) {
        check(flag.get() == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    fun checkThread(thread: Thread) {
        check(Thread.currentThread() === thread) { "Method call must be called on the GL thread." }
    }
}
