package app.push

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.main.MainActivity
import k2.l
import k2.n_2
import k2.v_2
import lb.o_2

/**
 * Shows a push message as NotificationBuilder.showNotification does, with the message's data
 * on the tap intent: title and text from the notification part, else from the data keys
 * "title" and "body" (or "message"). A message with neither shows nothing.
 */
object PushNotifications {

    fun show(context: Context, message: RemoteMessage): Boolean {
        val data = message.data
        val title = message.notification?.title ?: data["title"]
        val text = message.notification?.body ?: data["body"] ?: data["message"]
        if (title == null && text == null) return false
        val channelId = context.getString(R.string.default_notification_channel_id)
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.default_notification_channel_name))
                .build()
        )
        val pendingIntent = NotificationBuilder.createPendingIntent(context, 101010, MainActivity::class.java, o_2(message))
        val notification = NotificationBuilder.buildNotification(context, channelId, title, text, pendingIntent)
        notification.f(l().also { style -> style.b = n_2.b(text ?: "") })
        v_2(context).a(100, notification.a())
        return true
    }
}
