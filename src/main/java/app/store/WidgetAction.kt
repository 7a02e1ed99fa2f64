/*
 * Runs one Widget write on a connection through WidgetDao. Tag 0 updates it and returns Unit, tag
 * 1 inserts it and returns the id from insertAndReturnId, and any other tag runs
 * WidgetDao.saveWidgetInTransaction and returns the same widget.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Widget

class WidgetAction(
    val repository: WidgetDao,
    val widget: Widget,
    val tag: Int,
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (this.tag) {
            0 -> {
                this.repository.__updateAdapterOfWidget.handle(connection, this.widget)
                return Unit
            }
            1 -> {
                return this.repository.insertAdapter.insertAndReturnId(connection, this.widget)
            }
            else -> {
                WidgetDao.saveWidgetInTransaction(this.repository, this.widget, connection)
                return this.widget
            }
        }
    }
}
