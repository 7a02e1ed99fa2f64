package J0

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import composeutil.ComposeHelpers

/** Compose material's CheckboxDefaults under its shrunk name. */
object j0 {
    /** CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor); bit 2 of [default] leaves the checkmark colour to the theme. */
    @JvmStatic
    fun q(checked: Long, unchecked: Long, checkmark: Long, composer: Composer, changed: Int, default: Int): CheckboxColors =
        ComposeHelpers.call(composer) {
            if (default and 4 != 0) {
                CheckboxDefaults.colors(checkedColor = Color(checked.toULong()), uncheckedColor = Color(unchecked.toULong()))
            } else {
                CheckboxDefaults.colors(Color(checked.toULong()), Color(unchecked.toULong()), Color(checkmark.toULong()))
            }
        }
}
