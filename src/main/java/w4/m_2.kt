package w4

/** Room's InvalidationTracker under the name the generated database classes use. */
typealias m_2 = androidx.room.InvalidationTracker
