package app.store

import androidx.room.RoomDatabase

/** The store that the sync fills for the signed-in user: its database ([scope]). */
class SyncStore(val scope: RoomDatabase)

/** The `contact` table's DAO. */
typealias ContactDao = ContactDaoImpl

/** The `analytics_data` table's DAO. */
typealias AnalyticsDao = dao.AnalyticsDataDao

/** The `timelineItems` table's DAO. */
typealias TimelineItemDao = app.form.callbacks.TimelineItemDao
