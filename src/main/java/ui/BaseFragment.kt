package ui

/** The app's fragment base, base.BaseFragment, under this package name too. */
typealias BaseFragment = base.BaseFragment
