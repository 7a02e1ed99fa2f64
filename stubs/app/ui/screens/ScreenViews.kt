package app.ui.screens

// Stand-in for composables no file of the first commit holds (DispatchFunction kinds 11/12, which
// nothing starts); what they drew is not known, so they draw nothing.

import androidx.compose.runtime.Composer

object ScreenViews {
    @JvmStatic
    fun Content(changed: Int, composer: Composer) = Unit

    @JvmStatic
    fun Header(changed: Int, composer: Composer) = Unit
}
