/*
 * Applies a list of Community objects on one connection, with the tags the other way round from
 * PageListTransaction. Tag 0 updates them through the owner's update adapter and returns Unit. Any
 * other tag saves them through CommunityDao.saveItemsInTransaction and returns the same list.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.Community

import java.util.ArrayList

class ReplaceListTransaction(
    val owner: CommunityDao,
    val items: ArrayList<Community>,
    val tag: Int,
) : Function1<SQLiteConnection, Any> {

    override fun invoke(connection: SQLiteConnection): Any {
        when (this.tag) {
            0 -> {
                this.owner.__updateAdapterOfCommunity.handleMultiple(connection, this.items)
                return Unit
            }
            else -> {
                CommunityDao.saveItemsInTransaction(this.owner, this.items, connection)
                return this.items
            }
        }
    }
}
