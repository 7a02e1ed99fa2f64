package graphics

import androidx.compose.ui.graphics.Color

/** Packed Compose colours: [defaultColor] is Color.Unspecified (the text style's or content colour). */
object ColorValues {
    @JvmField
    val defaultColor: Long = Color.Unspecified.value.toLong()
}
