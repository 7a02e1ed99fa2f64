package sheets

// Stand-in for a library's sheet composables (app.ui.actions.ToggleAction); its library is not known.

import androidx.compose.runtime.Composer
import content.Node

object SheetHelper {
    @JvmStatic
    fun show(node: Node, composer: Composer, changed: Int) { node.shown = true }

    @JvmStatic
    fun hide(node: Node, composer: Composer, changed: Int) { node.shown = false }
}
