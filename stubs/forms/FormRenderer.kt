package forms

// Stand-in for a library's form composable (app.ui.actions.StateFlowAction kind 1); its library is not known.

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import composeutil.ComposeHelpers

object FormRenderer {
    /** Shows the form's title ([title]). */
    @JvmStatic
    fun render(
        title: String?, subtitle: String?, flag: Boolean?, t3: String?, t4: String?, list: List<*>?,
        flag2: Boolean?, t5: String?, list2: List<*>?, onChange: de.k<*, *>?, onSubmit: de.k<*, *>?,
        composer: Composer, changed: Int,
    ) = ComposeHelpers.call(composer) { Text(title ?: "") }
}
