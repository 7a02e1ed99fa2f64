package app.core

/** The app's log, app.logging.Logger, under this package name too. */
typealias Logger = app.logging.Logger
