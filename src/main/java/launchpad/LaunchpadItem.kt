package launchpad

/** Navigation's back-stack entry under the name the flow helpers use. */
typealias LaunchpadItem = androidx.navigation.NavBackStackEntry
