package dao

/** The WikiDao of the memory database (generated code in app.store). */
typealias WikiDao = app.store.WikiDao
