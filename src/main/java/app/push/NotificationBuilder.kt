/*
 * Builds and posts one app notification through static companion helpers. showNotification first
 * makes a PendingIntent that opens MainActivity, then buildNotification configures light, icon,
 * color, sound and content. It then adds a big text style with the same text and posts the result
 * under a fixed id. createPendingIntent and buildNotification can also be called on their own.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle

import app.image.ImageLoader
import app.image.format.ImageUrlFormatter

import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.main.MainActivity

import k2.l
import k2.m_2
import k2.n_2

import lb.o_2

class NotificationBuilder(
    private val imageLoader: ImageLoader,
    private val imageUrlFormatter: ImageUrlFormatter
) {

    companion object {
        /**
         * Every key and value from the message's map becomes an intent extra; a null message or
         * null map adds no extras.
         */
        fun createPendingIntent(context: Context, requestCode: Int, targetClass: Class<*>?, message: o_2?): PendingIntent {
            val clickIntent = Intent(context, targetClass)
            clickIntent.addFlags(603979776)
            message?.g()?.entries?.forEach { (key, value) ->
                clickIntent.putExtra(key, value)
            }
            val pendingIntent = PendingIntent.getActivity(context, requestCode, clickIntent, 1140850688)
            return pendingIntent
        }

        fun buildNotification(
            context: Context, channelId: String?,
            title: String?,
            text: String?,
            contentIntent: PendingIntent?
        ): n_2 {
            val defaultUri: Uri = RingtoneManager.getDefaultUri(2)
            // The builder is tied to the given channel id, which may be null.
            val n_ = k2.n_2(context, channelId)
                .also { notification ->
                    notification.z.let {
                        it.ledARGB = Color.BLUE
                        it.ledOnMS = 500
                        it.ledOffMS = 500
                        // Clearing bit 0 and then OR-ing in 1 leaves bit 0 set whatever it was
                        // before, and keeps the other flag bits.
                        it.flags = it.flags and 0x1.inv() or 1
                    }
                    notification.c(1)
                    notification.t = context.getColor(R.color.notification_color)
                    notification.z.icon = R.drawable.ic_notification
                    // A null title or text is shown as an empty string rather than failing.
                    notification.e = n_2.b(title ?: "")
                    notification.f = n_2.b(text ?: "")
                    notification.d(16, true)
                    notification.z.sound = defaultUri
                    notification.z.audioStreamType = -1
                    notification.z.audioAttributes =
                        m_2.a(m_2.d(m_2.c(m_2.b(), 4), 5))
                    // Tapping the notification fires this intent; null leaves no tap action.
                    notification.g = contentIntent
                }

            return n_
        }

        fun showNotification(
            service: Context,
            title: String?,
            text: String?
        ) {
            // Uses a fixed request code and an empty bundle, so no extras are copied in
            // createPendingIntent.
            val pendingIntent = createPendingIntent(
                service, 101010,
                MainActivity::class.java, o_2(Bundle.EMPTY)
            )
            val channelId = service.getString(R.string.default_notification_channel_id)
            val mNotification = buildNotification(
                service,
                channelId,
                title, text, pendingIntent
            )
            // The expanded style repeats the body text, so long text can be read in full when
            // expanded.
            val bigTextStyle = k2.l()
                .also { style ->
                    style.b = n_2.b(text ?: "")
                    style.c = true
                }
            mNotification.f(bigTextStyle)
            // Every call posts under the same id 100.
            k2.v_2(service).a(100, mNotification.a())
        }
    }
}
