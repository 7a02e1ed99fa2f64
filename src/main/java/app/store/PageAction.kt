/*
 * Runs one Page write on a given connection through NewsDao's adapters. Tag 0 deletes the page and
 * returns Unit; any other tag inserts it and returns the id from insertAndReturnId.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Page

class PageAction(
    val owner: NewsDao,
    val page: Page,
    val tag: Int,
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (this.tag) {
            0 -> {
                this.owner.deleteAdapter.handle(connection, this.page)
                return Unit
            }
            else -> {
                return this.owner.insertAdapter.insertAndReturnId(connection, this.page)
            }
        }
    }
}
