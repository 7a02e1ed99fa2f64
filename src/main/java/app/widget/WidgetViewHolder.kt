package app.widget

/** The homepage widgets' row holder, holders.WidgetViewHolder, under this package name too. */
typealias WidgetViewHolder = holders.WidgetViewHolder
