package app.store

/** Base of the Room DAOs over one entity table; insertItem replaces the stored row with the given one. */
abstract class EntityAdapter<T> {
    abstract fun insertItemGetId(item: T): Long

    abstract fun insertItems(items: List<T>): List<T>

    abstract fun deleteItem(item: T)

    abstract fun deleteItems(item: ArrayList<T>)

    open fun insertItem(item: T): T {
        deleteItem(item)
        insertItemGetId(item)
        return item
    }
}
