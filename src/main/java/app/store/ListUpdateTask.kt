/*
 * A connection task for NewsLikeDao. Operation 0 returns the insert adapter's id list. Any other
 * code casts items to ArrayList, so another list type throws ClassCastException, then calls the
 * static insertItemsInTransaction and returns the list.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.WikiArticleWidgetEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class ListUpdateTask(
    private val owner: NewsLikeDao,
    private val items: List<Any?>,
    private val operation: Int
) : Function1<SQLiteConnection, Any> {

    override operator fun invoke(connection: SQLiteConnection): Any {
        return when (operation) {
            0 -> owner.insertAdapter.insertAndReturnIdsList(connection, items)
            else -> {
                NewsLikeDao.insertItemsInTransaction(owner, items as ArrayList<WikiArticleWidgetEntity>, connection)
                items
            }
        }
    }
}
