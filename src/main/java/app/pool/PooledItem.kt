package app.pool

/** An item that an ObjectPool hands out again. */
open class PooledItem
