/*
 * A connection task for one WikiArticleWidget under WikiDao; its codes are ordered differently
 * from PageUpdateTask. Code 0 deletes the widget and returns Unit, and 1 inserts it and returns
 * the row id. Any other code runs upsertItemInTransaction and returns the widget.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal  class WikiWidgetTask(
    private val owner: WikiDao,
    private val widget: WikiArticleWidget,
    private val operation: Int
) : Function1<SQLiteConnection, Any> {

    override operator fun invoke(connection: SQLiteConnection): Any {
        return when (operation) {
            0 -> {
                owner.deletionAdapter.handle(connection, widget)
                Unit
            }
            1 -> owner.insertionAdapter.insertAndReturnId(connection, widget)
            else -> {
                owner.upsertItemInTransaction(widget, connection)
                widget
            }
        }
    }
}
