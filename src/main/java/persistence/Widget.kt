package persistence

/** The widget row as the widget repository names it. */
typealias Widget = app.data.model.Widget
