package app.push

/** The databases' type converters, as the DAO code imports them. */
typealias Converters = app.store.Converters
