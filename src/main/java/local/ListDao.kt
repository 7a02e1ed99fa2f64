package local

/** The ListDao of the memory database (generated code in app.store). */
typealias ListDao = app.store.ListDao

/** The Room implementation of ListDao: the generated code is app.store.ListDao itself. */
typealias ListDao_Impl = app.store.ListDao
