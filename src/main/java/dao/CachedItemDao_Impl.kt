package dao

/** The Room implementation of CachedItemDao: the generated code is app.store.CachedItemDao itself. */
typealias CachedItemDao_Impl = app.store.CachedItemDao
