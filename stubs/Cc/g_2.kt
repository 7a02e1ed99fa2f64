package Cc

/** Stand-in for a library's argument pair (library unknown): [b] and [c]. */
class g_2(val b: Any?, val c: Any?)
