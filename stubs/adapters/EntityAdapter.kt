package adapters

// Stand-in for a library's dashboard composable (app.ui.actions.StateFlowAction kind 0); its library is not known.

import androidx.compose.runtime.Composer
import app.model.DashboardItem
import kotlinx.coroutines.flow.StateFlow

object EntityAdapter {
    /** Shows [item] with its flows; here only the [content] slot. */
    @JvmStatic
    fun bind(
        item: DashboardItem, first: StateFlow<*>, second: StateFlow<*>, a1: de.a_2, a2: de.a_2,
        content: Function2<*, *, *>, a3: de.a_2, a4: de.a_2, callback: de.k<*, *>, a5: de.a_2, third: StateFlow<*>,
        composer: Composer, changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?)(composer, 0)
    }
}
