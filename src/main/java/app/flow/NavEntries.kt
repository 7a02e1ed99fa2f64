package app.flow

import androidx.navigation.NavDestination
import launchpad.LaunchpadItem

/** A back-stack entry's destination and its navigator's name, as ComposableFilter reads them. */
internal val LaunchpadItem.details: NavDestination get() = destination
internal val NavDestination.type: String get() = navigatorName
