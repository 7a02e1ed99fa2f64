package ui

import app.data.model.WidgetSettings
import app.data.model.WidgetType

/** A widget with what it shows: the row's fields and its [content] (null: nothing to show). */
data class WidgetData(
    val id: String,
    val type: WidgetType,
    val appOrPageId: String,
    val typeName: String,
    val parentType: String,
    val settings: WidgetSettings,
    val content: WidgetContent?,
)
