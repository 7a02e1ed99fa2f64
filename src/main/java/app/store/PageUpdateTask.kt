/*
 * A connection task for one WikiArticleWidgetEntity under NewsLikeDao. Code 0 inserts the item and
 * returns the row id, and 1 deletes it and returns Unit. Any other code runs the static
 * insertItemInTransaction and returns the same item.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.WikiArticleWidgetEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal  class PageUpdateTask(
    private val owner: NewsLikeDao,
    private val item: WikiArticleWidgetEntity,
    private val operation: Int
) : Function1<SQLiteConnection, Any> {

    override operator fun invoke(connection: SQLiteConnection): Any {
        return when (operation) {
            0 -> {
                owner.insertAdapter.insertAndReturnId(connection, item)
            }
            1 -> {
                owner.deleteAdapter.handle(connection, item)
                Unit
            }
            else -> {
                NewsLikeDao.insertItemInTransaction(owner, item, connection)
                item
            }
        }
    }
}
