package app.ui.base

/** The app's fragment base (base.BaseFragment) under the name the contacts tab uses. */
typealias BaseFragment = base.BaseFragment
