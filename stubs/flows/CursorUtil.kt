package flows

// Stand-in for a library's dashboard composable (app.ui.actions.FlowCollectAction kind 0); its library is not known.

import androidx.compose.runtime.Composer
import app.model.DashboardItem
import kotlinx.coroutines.flow.StateFlow

object CursorUtil {
    /** Shows [item]'s content: the [render] slot. */
    @JvmStatic
    fun collect(
        source: StateFlow<*>, item: DashboardItem, label: StateFlow<*>, onStart: de.a_2, onStop: de.a_2,
        render: Function2<*, *, *>, onState: Function2<*, *, *>, composer: Composer, changed: Int, mode: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (render as (Composer, Int) -> Any?)(composer, 0)
    }
}
