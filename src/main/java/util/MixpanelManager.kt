package util

/** The analytics wrapper under the name some screens import it by. */
typealias MixpanelManager = app.util.MixpanelManager
