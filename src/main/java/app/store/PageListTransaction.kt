/*
 * Runs a batch write of Page objects on one connection. Tag 0 hands the list to
 * NewsDao.saveItemsInTransaction and returns that same list; any other tag deletes every page
 * through handleMultiple and returns Unit.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Page

import java.util.ArrayList

class PageListTransaction(
    val owner: NewsDao,
    val pages: ArrayList<Page>,
    val tag: Int,
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (this.tag) {
            0 -> {
                NewsDao.saveItemsInTransaction(this.owner, this.pages, connection)
                return this.pages
            }
            else -> {
                this.owner.deleteAdapter.handleMultiple(connection, this.pages)
                return Unit
            }
        }
    }
}
