package dao

/** The Room implementation of MessageDao: the generated code is app.store.MessageDao itself. */
typealias MessageDao_Impl = app.store.MessageDao
