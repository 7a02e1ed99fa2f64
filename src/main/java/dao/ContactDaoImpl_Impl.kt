package dao

/** The Room implementation of ContactDaoImpl: the generated code is app.store.ContactDaoImpl itself. */
typealias ContactDaoImpl_Impl = app.store.ContactDaoImpl
