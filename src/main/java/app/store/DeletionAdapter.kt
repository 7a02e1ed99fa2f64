package app.store

import androidx.sqlite.SQLiteStatement
import app.data.model.Channel2
import app.data.model.ContactEntity

/** Delete adapter matching InsertionAdapter: type picks the table, the row goes by its key. */
class DeletionAdapter(val dao: Any, val type: Int) : RowDeleteAdapter<Any>() {

    override fun createQuery(): String = when (type) {
        4 -> "DELETE FROM `channel` WHERE `id` = ?"
        7 -> "DELETE FROM `contact` WHERE `id` = ?"
        else -> throw IllegalArgumentException("No delete adapter of type $type")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            4 -> statement.bindText(1, (entity as Channel2).id)
            7 -> statement.bindText(1, (entity as ContactEntity).id)
            else -> throw IllegalArgumentException("No delete adapter of type $type")
        }
    }
}
