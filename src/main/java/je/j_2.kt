package je

/** kotlin.ranges.IntProgression under its shrunk name. */
typealias j_2 = IntProgression
