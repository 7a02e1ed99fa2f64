package app.persistence

/**
 * Base of the Room DAOs over one entity table. insert and insertItems are the deleting writes of
 * the generated code (their names came from renaming); upsert replaces the stored row.
 */
abstract class EntityAdapter<T> {
    abstract fun insertAndGetId(item: T): Long

    abstract fun insertAll(items: List<T>): List<Long>

    abstract fun insert(item: T)

    abstract fun insertItems(item: ArrayList<T>)

    open fun upsert(item: T): T {
        insert(item)
        insertAndGetId(item)
        return item
    }

    open fun upsertAll(items: List<T>): List<T> {
        insertItems(ArrayList(items))
        insertAll(items)
        return items
    }
}
