package pools

/** AndroidX's Pools.Pool under the name the object pool uses. */
typealias Pool<T> = androidx.core.util.Pools.Pool<T>
