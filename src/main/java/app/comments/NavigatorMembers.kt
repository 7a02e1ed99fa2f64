package app.comments

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState

/** Navigation's members under the shrunk names LambdaDispatcher reads: an entry's destination
 * (`i`), its state (`S`) and arguments (`a()`), a destination's arguments with its defaults
 * (`a(args)`) and the navigator state's new entry (`b`). */
internal val NavBackStackEntry.i: NavDestination get() = destination
internal val NavBackStackEntry.S: NavBackStackEntry get() = this
internal fun NavBackStackEntry.a(): Bundle? = arguments
internal fun NavDestination.a(arguments: Bundle?): Bundle? = addInDefaultArgs(arguments)
internal fun NavigatorState.b(destination: NavDestination, arguments: Bundle?): NavBackStackEntry =
    createBackStackEntry(destination, arguments)

/** ktor's HttpClient engine under the shrunk name the client's completion handler reads. */
internal val io.ktor.client.HttpClient.e: io.ktor.client.engine.HttpClientEngine get() = engine

/** AboutActivity's view binding, under the getter name LambdaDispatcher calls. */
internal fun com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity.getBinding() = binding
