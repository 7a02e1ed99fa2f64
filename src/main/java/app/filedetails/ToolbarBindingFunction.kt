/*
 * Adapts ViewDetailScreenToolbarBinding.bind to a (View) -> binding function, so it can be passed
 * wherever that function type is expected.
 */
package app.filedetails

import android.view.View
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding

object ToolbarBindingFunction : (View) -> ViewDetailScreenToolbarBinding {
    override fun invoke(view: View): ViewDetailScreenToolbarBinding = ViewDetailScreenToolbarBinding.bind(view)
}
