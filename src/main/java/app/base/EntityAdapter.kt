package app.base

/**
 * Base of the Room DAOs over one entity table. The subclasses implement the plain writes; upsert
 * replaces the stored row with the given one (delete by key, then insert).
 */
abstract class EntityAdapter<T> {
    abstract fun insert(item: T): Long

    abstract fun insertAll(items: List<T>): List<Long>

    abstract fun delete(item: T)

    abstract fun deleteAll(item: ArrayList<T>)

    open fun upsert(item: T): T {
        delete(item)
        insert(item)
        return item
    }

    open fun upsertAll(items: List<T>): List<T> {
        deleteAll(ArrayList(items))
        insertAll(items)
        return items
    }
}
