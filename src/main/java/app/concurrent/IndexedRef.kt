package app.concurrent

/** The [owner] an input relay belongs to and the [index] it was made for. */
class IndexedRef(@JvmField val owner: Any, @JvmField val index: Int)
