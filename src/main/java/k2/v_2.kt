/*
 * Posts a notification under an id through NotificationManagerCompat, made once from the given
 * context.
 */
package k2

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** NotificationManagerCompat under its shrunk name: a(id, notification) = notify. */
class v_2(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /**
     * Lint's missing-permission warning is silenced; no permission check happens here.
     */
    @SuppressLint("MissingPermission")
    fun a(id: Int, notification: Notification) = manager.notify(id, notification)
}
