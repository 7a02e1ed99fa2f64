package dao

/** The TimeTrackingDao of the databases (generated code in app.store). */
typealias TimeTrackingDao = app.store.TimeTrackingDao
