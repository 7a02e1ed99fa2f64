package data

import kotlinx.serialization.Serializable

/** A rich-text widget: its [text] (HTML), or [overrideText] when [useOverride] is set. */
@Serializable
data class RTEWidgetSettings(val text: String? = null, val useOverride: Boolean = false, val overrideText: String? = null)

/** A plain text widget (Markdown). */
@Serializable
data class TextWidgetSettings(val text: String? = null)

typealias UserProfileWidgetSettings = com.quaranix.messenger.android.io.persistence.data.WidgetSettings.UserProfileWidgetSettings
