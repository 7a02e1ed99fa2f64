package x

/** A pair of values under a shrunk name: [a] and [b]. */
class u_2(val a: Any?, val b: Any?)
