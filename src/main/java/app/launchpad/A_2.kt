package app.launchpad

/** Navigation's NavOptionsBuilder under its shrunk name. */
typealias A_2 = androidx.navigation.NavOptionsBuilder

/** Navigation's PopUpToBuilder under its shrunk name. */
typealias E_2 = androidx.navigation.PopUpToBuilder
