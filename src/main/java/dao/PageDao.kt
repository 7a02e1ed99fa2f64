package dao

/** The PageDao of the databases (generated code in app.store). */
typealias PageDao = app.store.PageDao

/** The Room implementation of PageDao: the generated code is app.store.PageDao itself. */
typealias PageDao_Impl = app.store.PageDao
