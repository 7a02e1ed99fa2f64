package util

/** The analytics wrapper, app.util.MixpanelManager, under this package name too. */
typealias MixpanelManager = app.util.MixpanelManager
