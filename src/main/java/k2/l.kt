package k2

import androidx.core.app.NotificationCompat

/** NotificationCompat.BigTextStyle under its shrunk name: b = the big text. */
class l : NotificationCompat.BigTextStyle() {
    var b: CharSequence? = null
        set(value) {
            field = value
            bigText(value)
        }

    /** Kept as set; the style reads only the big text. */
    var c: Boolean = false
}
