/*
 * Downloads a notification picture through firebase-messaging and checks whether an icon resource
 * may be used, with a clock-seeded shared counter. A caller can park the download's Future and
 * Task here, so close cancels the running work before closing the download.
 */
package fcm

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import android.util.Log
import com.google.android.gms.tasks.Task
import java.io.Closeable
import java.net.URL
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

/** firebase-messaging's ImageDownload: fetches the notification's picture. */
class ImageDownload(val url: URL) : Closeable {
    /**
     * Nullable: when it is null, blockingDownload returns null and close only cancels the future.
     */
    private val download = com.google.firebase.messaging.ImageDownload.create(url.toString())
    var future: Future<*>? = null
    var task: Task<Bitmap>? = null

    fun blockingDownload(): Bitmap? = download?.blockingDownload()

    override fun close() {
        future?.cancel(true)
        download?.close()
    }
}

/** The helpers of firebase-messaging's CommonNotificationBuilder. */
object NotificationSupport {
    /**
     * The modulo keeps the millisecond clock within Int range, so the counter starts at a
     * different value on each process start.
     */
    @JvmField
    val requestCodeGenerator = AtomicInteger((System.currentTimeMillis() % Int.MAX_VALUE).toInt())

    /** Whether [id] is an icon a notification can show (API 26 refuses adaptive icons there). */
    fun isValidIcon(resources: Resources, id: Int): Boolean {
        // Only API 26 is checked; every other level accepts any id without loading the drawable.
        if (Build.VERSION.SDK_INT != 26) return true
        return try {
            if (resources.getDrawable(id, null) is AdaptiveIconDrawable) {
                Log.e("FirebaseMessaging", "Adaptive icons cannot be used in notifications. Ignoring icon id: $id")
                false
            } else {
                true
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("FirebaseMessaging", "Couldn't find resource $id, treating it as an invalid icon")
            false
        }
    }
}
