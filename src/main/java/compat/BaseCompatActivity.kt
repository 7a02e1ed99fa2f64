package compat

/** The app's activity base, base.BaseActivity, under this name too. */
typealias BaseCompatActivity = base.BaseActivity
