package dao

/** The WidgetDao of the databases (generated code in app.store). */
typealias WidgetDao = app.store.WidgetDao

/** The Room implementation of WidgetDao: the generated code is app.store.WidgetDao itself. */
typealias WidgetDao_Impl = app.store.WidgetDao
