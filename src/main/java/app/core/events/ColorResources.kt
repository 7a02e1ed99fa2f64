package app.core.events

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Room's EntityInsertAdapter as the generated DAOs extend it: createInsertSql gives the INSERT
 * statement, bind fills its arguments from one entity. The companion runs a DAO block the way
 * Room's performBlocking does.
 */
abstract class ColorResources<T> : EntityInsertAdapter<T>() {

    abstract fun createInsertSql(): String

    abstract override fun bind(statement: SQLiteStatement, entity: T)

    override fun createQuery(): String = createInsertSql()

    companion object {
        /** colorResource(id) for a composable the compiled code draws. */
        @JvmStatic
        fun color(id: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.Color =
            composeutil.ComposeHelpers.call(composer) { androidx.compose.ui.res.colorResource(id) }

        /** Runs block on a connection of db, inside a transaction when inclusive is set. */
        @JvmStatic
        fun performInTransaction(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inclusive: Boolean,
            block: (SQLiteConnection) -> Any?,
        ): Any? = performBlocking(db, isReadOnly, inclusive, block)
    }
}
