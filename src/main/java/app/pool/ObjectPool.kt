/*
 * Keeps released objects in a fixed-size array used as a stack: acquire pops the newest one, and
 * release pushes after checking that the object is not already stored. A full pool drops further
 * items, and the default capacity is 256.
 */
package app.pool

import pools.Pool

open class ObjectPool : Pool<Any> {
    @JvmField
    val pool: Array<Any?>
    @JvmField
    var size: Int

    constructor() {
        val pool: Array<Any?> = arrayOfNulls(256)
        this.pool = pool
        size = 0
    }

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        val pool: Array<Any?> = arrayOfNulls(maxPoolSize)
        this.pool = pool
        size = 0
    }
    override fun acquire(): Any? {
        if (size <= 0) return null
        val lastIndex = size - 1
        val instance = pool[lastIndex] as Any
        pool[lastIndex] = null
        size--
        return instance
    }
    fun addToPool(item: PooledItem) {
        if (size < pool.size) {
            pool[size] = item
            size++
        }
    }
    override fun release(instance: Any): Boolean {
        // The identity check scans every stored item, so release takes time linear in size, and a
        // duplicate throws instead of being stored twice.
        for (i in 0 until size) {
            if (pool[i] === instance) throw IllegalStateException("Already in the pool!")
        }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
