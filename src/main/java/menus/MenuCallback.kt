package menus

/** AppCompat's MenuPresenter.Callback. */
typealias MenuCallback = androidx.appcompat.view.menu.MenuPresenter.Callback

/** AppCompat's MenuBuilder. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
