package hostui

// Stand-in for a library's host view (ScreenContentLambda kind 11); its library is not known.

import androidx.compose.runtime.Composer
import host.HostState

object HostViews {
    fun hostContent(state: HostState, composer: Composer, changed: Int) = state.content(composer, changed)
}
