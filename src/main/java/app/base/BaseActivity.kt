package app.base

/** The app's activity base, base.BaseActivity, under this package name too. */
typealias BaseActivity = base.BaseActivity
