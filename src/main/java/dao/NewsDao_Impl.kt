package dao

/** The Room implementation of NewsDao: the generated code is app.store.NewsDao itself. */
typealias NewsDao_Impl = app.store.NewsDao
