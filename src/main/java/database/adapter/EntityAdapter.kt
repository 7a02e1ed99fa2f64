package database.adapter

/** Base of the Room DAOs over one entity table; insertAndReturnItem(s) replace stored rows. */
abstract class EntityAdapter<T> {
    abstract fun insertAndReturnId(item: T): Long

    abstract fun insertAndReturnIds(items: List<T?>): List<Long>

    abstract fun insertItem(item: T)

    abstract fun insertItems(item: ArrayList<T?>)

    /** Deletes the stored row with the item's key. */
    protected abstract fun deleteStored(item: T)

    open fun insertAndReturnItem(item: T): T {
        deleteStored(item)
        insertAndReturnId(item)
        return item
    }

    open fun insertAndReturnItems(items: List<T?>): List<T?> {
        items.forEach { if (it != null) deleteStored(it) }
        insertAndReturnIds(items)
        return items
    }
}
