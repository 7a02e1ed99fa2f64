/*
 * Bridges a call that carries a packed defaults mask to material's Icon, resolving each defaulted
 * argument before the call.
 */
package J0

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import composeutil.ComposeHelpers

/** Compose material's Icon(painter) under its shrunk name; bits 2 and 3 of [default] take the default modifier and tint. */
object L0_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = ComposeHelpers.call(composer) {
        // With mask 8 set, tint is ignored and the local content colour is used at the local
        // content alpha; default 12 also drops modifier.
        val color = if (default and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong())
        Icon(painter, contentDescription, if (default and 4 != 0 || modifier == null) Modifier else modifier, color)
    }
}
