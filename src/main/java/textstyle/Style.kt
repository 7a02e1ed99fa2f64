/*
 * Wraps TextStyle.copy in the positional signature the compiled screens call, and sets only color,
 * font size, font weight and line height on the copy.
 */
package textstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** TextStyle.copy(color, fontSize, fontWeight, ..., lineHeight) as the compiled screens call it. */
object Style {
    fun copy(
        style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long,
        lineHeight: TextUnit, fontFamily: Any?, defaults: Int,
    ): TextStyle = style.copy(color = color, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
}
