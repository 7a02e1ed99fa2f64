package app.values

/** An int held as an object. */
data class IntWrapper(val value: Int)
