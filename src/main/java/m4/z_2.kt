package m4

/** Navigation's NavOptions under its shrunk name. */
typealias z_2 = androidx.navigation.NavOptions
