package app.data.model

import com.quaranix.messenger.android.io.model.send.AnalyticsContextType
import com.quaranix.messenger.android.io.model.send.AnalyticsEventType

/**
 * A row of `analytics_data`: how long ([from] to [to]) an item of [eventType] was seen in
 * [context] during [session], and whether (and when) it was sent to the server.
 */
data class AnalyticsData(
    val id: String,
    val eventTime: Long,
    val from: Long,
    val to: Long,
    val eventType: AnalyticsEventType,
    val context: AnalyticsContextType?,
    val sentToServer: Boolean,
    val session: String,
    val sentToServerDate: Long,
)
