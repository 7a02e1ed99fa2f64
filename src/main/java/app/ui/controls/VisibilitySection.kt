package app.ui.controls

import androidx.compose.runtime.Composer

/** A section of a screen that shows its [content] only while [visible]. */
object VisibilitySection {
    @JvmStatic
    fun Section(visible: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        if (visible) content(composer, 0)
    }
}
