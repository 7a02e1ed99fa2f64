/*
 * Insert and delete adapters for two tables sharing an (id, data) layout, picked by a type number:
 * 3 writes `bookmarkItems` rows from BookmarkItem, 21 writes `plugins` rows from Item. Both build
 * their SQL through tableOf.
 */
package app.store

import androidx.sqlite.SQLiteStatement
import app.data.model.BookmarkItem
import app.data.model.Item

/** Insert adapter of the (id, data) tables: type 3 is `bookmarkItems`, 21 is `plugins`. */
class DaoInsertAdapter(val dao: Any, val type: Int) : RowInsertAdapter<Any>() {

    /**
     * OR IGNORE keeps the row already stored under an id and drops the new one.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `" + tableOf(type) + "` (`id`,`data`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any) = bindIdAndData(type, statement, entity)
}

/** Delete adapter matching DaoInsertAdapter: the row goes by its id. */
class DaoDeleteAdapter(val dao: Any, val type: Int) : RowDeleteAdapter<Any>() {

    override fun createQuery(): String = "DELETE FROM `" + tableOf(type) + "` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: Any) {
        // Type 3 reads the id from a BookmarkItem; every other type casts the entity to Item.
        statement.bindText(1, if (type == 3) (entity as BookmarkItem).id else (entity as Item).id)
    }
}

/**
 * Any type but 3 or 21 throws IllegalArgumentException.
 */
private fun tableOf(type: Int): String = when (type) {
    3 -> "bookmarkItems"
    21 -> "plugins"
    else -> throw IllegalArgumentException("No adapter of type $type")
}

private fun bindIdAndData(type: Int, statement: SQLiteStatement, entity: Any) {
    // Called only for its check: an unknown type throws before anything is bound.
    tableOf(type)
    if (type == 3) {
        val item = entity as BookmarkItem
        statement.bindText(1, item.id)
        statement.text(2, item.data)
    } else {
        val item = entity as Item
        statement.bindText(1, item.id)
        statement.text(2, item.data)
    }
}
