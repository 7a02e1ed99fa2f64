package k2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder under its shrunk name: z = the notification's raw fields (icon, lights,
 * sound, flags), t = colour, e/f = title/text, g = content intent; c = setDefaults, d = setFlag,
 * f = setStyle, a = build, b = limitCharSequenceLength. The raw fields of z go into the
 * notification when it is built.
 */
class n_2(context: Context, channelId: String?) : NotificationCompat.Builder(context, channelId ?: "") {
    val z: Notification = Notification()

    var t: Int = NotificationCompat.COLOR_DEFAULT
        set(value) {
            field = value
            setColor(value)
        }

    var e: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    var f: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    var g: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    fun c(defaults: Int): n_2 = apply { setDefaults(defaults) }

    fun d(mask: Int, value: Boolean) {
        z.flags = if (value) z.flags or mask else z.flags and mask.inv()
    }

    fun f(style: NotificationCompat.Style?): n_2 = apply { setStyle(style) }

    fun a(): Notification = build()

    override fun build(): Notification {
        if (z.icon != 0) setSmallIcon(z.icon)
        if (z.flags and Notification.FLAG_SHOW_LIGHTS != 0) setLights(z.ledARGB, z.ledOnMS, z.ledOffMS)
        z.sound?.let { setSound(it) }
        val notification = super.build()
        notification.flags = notification.flags or z.flags
        z.audioAttributes?.let { notification.audioAttributes = it }
        return notification
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        @JvmStatic
        fun b(cs: CharSequence?): CharSequence? =
            if (cs != null && cs.length > MAX_CHARSEQUENCE_LENGTH) cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else cs
    }
}
