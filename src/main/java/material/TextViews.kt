package material

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import composeutil.ComposeHelpers

/** The app's text styles: [title] for headings, [body] for text. */
class TextStyles(val title: TextStyle, val body: TextStyle)

/** The composition local that hands the app's [TextStyles] down (set by theme.Themes.appTheme). */
object TextStylesLocal {
    @JvmField
    val local = staticCompositionLocalOf { Typography().let { TextStyles(it.titleLarge, it.bodyMedium) } }
}

/** Compose's packed Color value as compiled code passes it. */
internal fun color(value: Long): Color = Color(value.toULong())

/**
 * Material's Text(text, ..., style). Bit n of [defaults] set means the n-th parameter of Text was
 * left out (bit 1 modifier, bit 2 color).
 */
object TextViews {
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = ComposeHelpers.call(composer) {
        Text(
            text,
            modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
            color = if (defaults and 4 != 0) Color.Unspecified else color(color),
            style = style,
        )
    }
}

/** Material's Icon(painter, description, modifier, tint); bit 3 of [defaults] leaves the tint out. */
object IconViews {
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ComposeHelpers.call(composer) {
            if (defaults and 8 != 0) Icon(painter, description, modifier) else Icon(painter, description, modifier, color(tint))
        }
}
