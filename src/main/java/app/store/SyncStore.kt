package app.store

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

/** The store that the sync fills for the signed-in user: the memory database ([scope]). */
class SyncStore @javax.inject.Inject constructor(val scope: CoyoMemoryDatabase)

/** The `contact` table's DAO. */
typealias ContactDao = ContactDaoImpl

/** The `analytics_data` table's DAO. */
typealias AnalyticsDao = dao.AnalyticsDataDao

/** The `timelineItems` table's DAO. */
typealias TimelineItemDao = app.form.callbacks.TimelineItemDao
