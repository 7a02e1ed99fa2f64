package db

/** The `contact` table's DAO. */
typealias ContactDao = app.store.ContactDaoImpl
