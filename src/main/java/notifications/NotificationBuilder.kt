/*
 * Collects a notification's fields into plain properties and into the raw notification, then turns
 * them into one Notification through NotificationCompat.Builder in build(). Properties and
 * notification may be set in any order before build(). Values the compat builder does not take
 * directly are copied onto the built result afterwards: flags, sound and lights.
 */
package notifications

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder as the notification code uses it: fields set directly, with the raw
 * [notification] holding icon, sound, lights, vibration, ticker, time and delete intent.
 */
class NotificationBuilder(context: Context, channelId: String?) {
    /**
     * A null channel id becomes an empty one.
     */
    private val compat = NotificationCompat.Builder(context, channelId ?: "")
    val notification = Notification()
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: android.app.PendingIntent? = null
    var color: Int = 0
    var localOnly: Boolean = false
    var priority: Int = 0
    var visibility: Int = 0
    var number: Int = 0
    var showWhen: Boolean = true

    init {
        // Defaults the time shown to when the builder was made. build() passes it on through
        // setWhen.
        notification.`when` = System.currentTimeMillis()
        // Matches Notification.STREAM_DEFAULT, so the default stream is used unless it is changed.
        notification.audioStreamType = -1
    }

    fun setStyle(style: NotificationCompat.Style?) {
        compat.setStyle(style)
    }

    fun setFlag(mask: Int, value: Boolean) {
        // Sets or clears only the mask's bits. For example, with flags 0b101, clearing mask 0b100
        // leaves 0b001.
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun setDefaults(defaults: Int) {
        compat.setDefaults(defaults)
    }

    fun setLargeIcon(icon: Bitmap?) {
        compat.setLargeIcon(icon)
    }

    fun build(): Notification {
        compat.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
            .setSmallIcon(notification.icon).setColor(color).setLocalOnly(localOnly).setPriority(priority)
            .setVisibility(visibility).setNumber(number).setShowWhen(showWhen).setWhen(notification.`when`)
            .setTicker(notification.tickerText).setDeleteIntent(notification.deleteIntent)
        // Vibration is passed on only when set, so the compat builder's own setting stays
        // otherwise.
        if (notification.vibrate != null) compat.setVibrate(notification.vibrate)
        val built = compat.build()
        // ORed in, so these flags add to the ones NotificationCompat set and never remove them.
        built.flags = built.flags or notification.flags
        // Stream and attributes go along with the sound, and only when a sound is set.
        if (notification.sound != null) {
            built.sound = notification.sound
            built.audioStreamType = notification.audioStreamType
            built.audioAttributes = notification.audioAttributes
        }
        // LED values are copied only when FLAG_SHOW_LIGHTS was set through setFlag.
        if (notification.flags and Notification.FLAG_SHOW_LIGHTS != 0) {
            built.ledARGB = notification.ledARGB
            built.ledOnMS = notification.ledOnMS
            built.ledOffMS = notification.ledOffMS
        }
        return built
    }

    companion object {
        /**
         * 5120 characters. A 6000-character text keeps its first 5120.
         */
        private const val MAX_LENGTH = 5 * 1024

        /** Text cut to the length a notification keeps (as NotificationCompat.Builder does). */
        fun limitCharSequenceLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}
