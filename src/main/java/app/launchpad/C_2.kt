package app.launchpad

import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

/**
 * Navigation's Navigator under its shrunk name, with the two members the merged classes call:
 * [b] the navigator's back stack state, [c] navigating to a destination.
 */
abstract class C_2<D : NavDestination> : Navigator<D>() {
    fun b(): NavigatorState = state

    /** Navigates to [destination] without extra arguments, options or extras. */
    fun c(destination: D): NavDestination? = navigate(destination, null, null, null)
}
