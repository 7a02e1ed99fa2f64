package callbacks

import java.lang.ref.WeakReference

/**
 * The image loader's system callbacks (coil's SystemCallbacks): whether the device is online, kept
 * while the loader it serves ([loaderReference]) lives.
 */
class SystemCallbacks(loader: Any) {
    val loaderReference = WeakReference(loader)

    @Volatile
    var isOnline = true

    @Volatile
    var isShutdown = false
        private set

    fun shutdown() {
        isShutdown = true
    }
}
