package app.store

/** The page apps DAO under the name the app.store tasks use. */
typealias AppDao = dao.PageAppsDao
