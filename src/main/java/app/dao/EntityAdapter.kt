package app.dao

/**
 * Base of the Room DAOs whose entity type is not fixed by the base. replaceList stores the given
 * rows in place of the stored ones with the same keys.
 */
abstract class EntityAdapter {
    abstract fun insertAndReturnId(item: Any?): Long

    abstract fun insertAndReturnIdsList(items: List<*>): List<*>

    abstract fun delete(item: Any?)

    abstract fun insertList(item: ArrayList<*>)

    open fun replaceList(items: List<*>): List<*> {
        items.forEach { delete(it) }
        insertAndReturnIdsList(items)
        return items
    }
}
