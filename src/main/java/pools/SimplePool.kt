package pools

/** androidx.core's Pools.SimplePool under its invented name. */
typealias SimplePool = androidx.core.util.Pools.SimplePool<Any>
