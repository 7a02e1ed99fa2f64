package db

/** The `channel` table's DAO. */
typealias ChannelDao = app.store.ChannelDao2
