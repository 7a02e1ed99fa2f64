package app.filedetails

import android.view.View
import app.ui.binding.ViewDetailScreenToolbarBinding

/**
 * Holds no state, so this one object can bind every toolbar view.
 */
object ToolbarBindingFunction : (View) -> ViewDetailScreenToolbarBinding {
    override fun invoke(view: View): ViewDetailScreenToolbarBinding = ViewDetailScreenToolbarBinding.bind(view)
}
