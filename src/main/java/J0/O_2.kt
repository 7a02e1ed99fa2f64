/*
 * Forwards a call that carries a packed defaults mask to material's Checkbox, casting the untyped
 * change handler and resolving enabled from the mask.
 */
package J0

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeutil.ComposeHelpers

/** Compose material's Checkbox under its shrunk name; bit 3 of [default] leaves it enabled. */
object O_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: Any?, modifier: Modifier, enabled: Boolean, colors: CheckboxColors,
        composer: Composer, changed: Int, default: Int,
    ) = ComposeHelpers.call(composer) {
        // A null handler passes through the nullable cast; with default 8, enabled is true
        // whatever is passed.
        Checkbox(checked, onCheckedChange as ((Boolean) -> Unit)?, modifier, if (default and 8 != 0) true else enabled, colors = colors)
    }
}
