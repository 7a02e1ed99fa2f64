package dao

/** The Room implementation of TimeTrackingDao: the generated code is app.store.TimeTrackingDao itself. */
typealias TimeTrackingDao_Impl = app.store.TimeTrackingDao
