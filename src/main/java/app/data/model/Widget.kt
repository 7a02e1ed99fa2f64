package app.data.model


typealias WidgetSettings = com.quaranix.messenger.android.io.persistence.data.WidgetSettings
typealias LatestFilesWidgetSettings = com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestFilesWidgetSettings

/**
 * A row of `widget`: one widget of a page, app or landing page ([parentId]), in its [slot] at
 * [priority], with its [settings].
 */
data class Widget(
    val id: String,
    val parentId: String,
    val parentType: String,
    val type: WidgetType,
    val key: String,
    val slot: String,
    val priority: Int,
    val settings: WidgetSettings,
    val revisionNumber: Int? = null,
)
