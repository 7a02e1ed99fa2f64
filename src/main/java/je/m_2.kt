package je

/** kotlin.ranges.IntRange under its shrunk name. */
typealias m_2 = IntRange
