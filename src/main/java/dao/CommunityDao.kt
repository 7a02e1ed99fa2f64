package dao

/** The CommunityDao of the databases (generated code in app.store). */
typealias CommunityDao = app.store.CommunityDao

/** The Room implementation of CommunityDao: the generated code is app.store.CommunityDao itself. */
typealias CommunityDao_Impl = app.store.CommunityDao
