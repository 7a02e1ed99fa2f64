package util

import java.io.Closeable

/** OkHttp's Util.closeQuietly: closes [closeable], ignoring what closing throws (but not errors). */
object Util {
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
