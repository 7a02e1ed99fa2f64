package app.ui.content

// Stand-in for a composable no file of the first commit holds (DispatchFunction kind 2, which nothing
// starts); what it drew is not known, so it draws nothing.

import androidx.compose.runtime.Composer

object ContentViews {
    @JvmStatic
    fun MainContent(changed: Int, composer: Composer) = Unit
}
