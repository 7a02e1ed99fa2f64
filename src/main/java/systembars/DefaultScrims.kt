package systembars

import android.graphics.Color

/** The navigation bar's default scrims (as androidx.activity draws them): translucent white, translucent dark grey. */
object DefaultScrims {
    val light: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    val dark: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
