package app.dao

/** Base of the Room DAOs over one entity table; save replaces the stored row with the given one. */
abstract class BaseDao<T> {
    abstract fun insertAndGetId(item: T): Long

    abstract fun upsertAll(items: List<T>): List<Long>

    abstract fun delete(item: T)

    abstract fun deleteAll(item: ArrayList<T>)

    open fun save(item: T): T {
        delete(item)
        insertAndGetId(item)
        return item
    }

    open fun saveAll(items: List<T>): List<T> {
        deleteAll(ArrayList(items))
        upsertAll(items)
        return items
    }
}
