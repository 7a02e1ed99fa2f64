package n4

/** Navigation's NavBackStackEntry under another shrunk name. */
typealias i_2 = androidx.navigation.NavBackStackEntry
