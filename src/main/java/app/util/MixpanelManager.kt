package app.util

/** The analytics client, util.MixpanelManager, under this package name too. */
typealias MixpanelManager = util.MixpanelManager
