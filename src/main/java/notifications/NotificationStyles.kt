/*
 * Wraps NotificationCompat's styles so their content can be assigned as properties. Each setter
 * stores the value and hands it to the style's own builder method. Also holds the
 * AudioAttributes.Builder steps as single calls.
 */
package notifications

import android.graphics.Bitmap
import android.media.AudioAttributes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

/** NotificationCompat.BigTextStyle with its text as a field. */
class BigTextStyle : NotificationCompat.BigTextStyle() {
    /**
     * Every assignment, including null, is also given to bigText().
     */
    var bigText: CharSequence? = null
        set(value) {
            field = value
            super.bigText(value)
        }
}

/** NotificationCompat.BigPictureStyle with its picture and large icon as fields. */
class BigPictureStyle : NotificationCompat.BigPictureStyle() {
    var picture: IconCompat? = null
        set(value) {
            field = value
            // Only the icon's bitmap reaches the style, and a null picture passes null.
            super.bigPicture(value?.bitmap)
        }
    var bigLargeIcon: Bitmap? = null
        set(value) {
            field = value
            super.bigLargeIcon(value)
        }
    /**
     * A plain flag: assigning bigLargeIcon does not change it.
     */
    var bigLargeIconSet: Boolean = false
}

/** AudioAttributes.Builder steps (NotificationCompat's Api21Impl). */
object AudioAttributesHelper {
    /**
     * Each step returns the builder, so calls run newBuilder, setContentType, setUsage, then
     * build.
     */
    fun newBuilder(): AudioAttributes.Builder = AudioAttributes.Builder()

    fun setContentType(builder: AudioAttributes.Builder, contentType: Int): AudioAttributes.Builder = builder.setContentType(contentType)

    fun setUsage(builder: AudioAttributes.Builder, usage: Int): AudioAttributes.Builder = builder.setUsage(usage)

    fun build(builder: AudioAttributes.Builder): AudioAttributes = builder.build()
}
