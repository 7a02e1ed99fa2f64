package viewsupport

/** androidx.core's SoftwareKeyboardControllerCompat under its invented name. */
typealias ViewWrapper = androidx.core.view.SoftwareKeyboardControllerCompat
