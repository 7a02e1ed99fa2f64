package pools

/** androidx.core's Pools.Pool under its invented name. */
typealias Pool = androidx.core.util.Pools.Pool<Any>

/** androidx.core's Pools.SimplePool under its invented name. */
typealias SimplePool = androidx.core.util.Pools.SimplePool<Any>
