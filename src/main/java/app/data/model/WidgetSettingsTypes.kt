package app.data.model

// The settings of the homepage's callout, code, divider and iframe widgets, as the server sends them.

import com.quaranix.messenger.android.io.persistence.data.CalloutAlertType
import kotlinx.serialization.Serializable

@Serializable
data class CalloutWidgetSettings(val text: String? = null, val alertType: CalloutAlertType? = null)

/** A code widget: its own [html], [css] and [javaScript] in one page. */
@Serializable
data class CodeWidgetSettings(val html: String? = null, val css: String? = null, val javaScript: String? = null)

@Serializable
data class DividerWidgetSettings(val text: String? = null)

/** An iframe widget: the page at [url], [height] dp high when given. */
@Serializable
data class IFrameWidgetSettings(val url: String? = null, val height: Int? = null)
