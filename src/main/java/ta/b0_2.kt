package ta

/** Guava's ImmutableList under its shrunk name. */
typealias b0_2 = com.google.common.collect.ImmutableList<Any>
