package m4

/** Navigation's NavController under its shrunk name. */
typealias w_2 = androidx.navigation.NavController

/** Navigation's AnimBuilder under its shrunk name. */
typealias c_2 = androidx.navigation.AnimBuilder
