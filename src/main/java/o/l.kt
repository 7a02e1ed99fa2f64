package o

/** AppCompat's MenuBuilder under its shrunk name. */
typealias l = androidx.appcompat.view.menu.MenuBuilder
