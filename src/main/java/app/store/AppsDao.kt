package app.store

/** The page apps DAO under the name the subscriptions repository gives it. */
typealias AppsDao = AppDao
