package dao

/** The stored queries of app.store.DatabaseQueries (16: count of the `notification` table). */
typealias NotificationQueries = app.store.DatabaseQueries
