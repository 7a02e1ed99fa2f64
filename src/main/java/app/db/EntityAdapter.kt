package app.db

/** Base of the Room DAOs over one entity table; the upserts replace stored rows with the given ones. */
abstract class EntityAdapter<T> {
    abstract fun insertAndReturnId(item: T): Long

    abstract fun insertAndReturnIdsList(items: List<T>): List<Long>

    abstract fun delete(item: T)

    abstract fun deleteList(item: ArrayList<T>)

    open fun upsertAndReturn(item: T): T {
        delete(item)
        insertAndReturnId(item)
        return item
    }

    open fun upsert(items: List<T>): List<T> {
        deleteList(ArrayList(items))
        insertAndReturnIdsList(items)
        return items
    }
}
