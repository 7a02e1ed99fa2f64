package m4

import android.os.Bundle

/** Navigation's NavBackStackEntry under its shrunk name. */
typealias e_2 = androidx.navigation.NavBackStackEntry

/** Navigation's NavDestination under its shrunk name. */
typealias s_2 = androidx.navigation.NavDestination

/** Navigation's NavViewModelStoreProvider under its shrunk name. */
typealias k = androidx.navigation.NavViewModelStoreProvider

/**
 * NavBackStackEntry's constructor: a back stack entry built through NavBackStackEntry.create. The
 * saved state (a Bundle or null) is typed Any? so this does not clash with the private constructor.
 */
fun e_2(
    context: F9.p1_2?,
    destination: s_2,
    arguments: Bundle?,
    hostLifecycleState: androidx.lifecycle.v_2,
    viewModelStoreProvider: k?,
    id: String,
    savedState: Any?,
): e_2 = androidx.navigation.NavBackStackEntry.create(
    context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, savedState as Bundle?
)

/** Navigation's NavGraph under its shrunk name. */
typealias t_2 = androidx.navigation.NavGraph

/** Navigation's NavGraphBuilder under its shrunk name. */
typealias u_2 = androidx.navigation.NavGraphBuilder
