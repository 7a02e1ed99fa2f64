/*
 * Gives access to WikiArticleWidgetEntity rows and the news table, running every write through
 * performBlocking as a non-read-only transaction. Most operations build a task object, hand it to
 * performBlocking, and cast the Any? result to the expected type; deleteList passes a lambda over
 * deleteAdapter instead. It also serves LikeUpdater and the subscription updates for news items,
 * and exposes a Flow built over the news table for one item.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.data.model.WikiArticleWidgetEntity
import app.db.EntityAdapter
import app.repo.DatabaseHelper
import app.tasks.DaoCallTask
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import kotlinx.coroutines.flow.Flow

class NewsLikeDao(
    __db: RoomDatabase,
) : EntityAdapter<WikiArticleWidgetEntity>(), DatabaseHelper, LikeUpdater {
    val converters: Converters = Converters()

    val db: RoomDatabase = __db

    val insertAdapter: InsertionAdapter = InsertionAdapter(this, 18)

    // Bridges to the base implementations so the transaction tasks can reach them.
    private fun callSuperUpsert(items: List<WikiArticleWidgetEntity>) = super.upsert(items)

    private fun callSuperUpsertAndReturn(item: WikiArticleWidgetEntity) = super.upsertAndReturn(item)

    companion object {
        @JvmStatic
        fun insertItemsInTransaction(dao: NewsLikeDao, entities: ArrayList<WikiArticleWidgetEntity>, connection: SQLiteConnection) {
            dao.callSuperUpsert(entities)
        }

        @JvmStatic
        fun insertItemInTransaction(dao: NewsLikeDao, entity: WikiArticleWidgetEntity, connection: SQLiteConnection) {
            dao.callSuperUpsertAndReturn(entity)
        }
    }

    override fun insertAndReturnId(item: WikiArticleWidgetEntity): Long {
        val task = PageUpdateTask(this, item, 0)
        // Converting through Number accepts either an Int or a Long from the task.
        return (performBlocking(db, false, true, task) as Number).toLong()
    }

    override fun insertAndReturnIdsList(items: List<WikiArticleWidgetEntity>): List<Long> {
        val task = ConnectionTask(3, this, items)
        return performBlocking(db, false, true, task) as List<Long>
    }

    val deleteAdapter: DeletionAdapter = DeletionAdapter(this, 18)

    override fun delete(item: WikiArticleWidgetEntity) {
        val task = PageUpdateTask(this, item, 1)
        performBlocking(db, false, true, task)
    }

    override fun deleteList(item: ArrayList<WikiArticleWidgetEntity>) {
        // The lambda receives the transaction's connection, so the whole list goes to
        // deleteAdapter in one call inside one transaction.
        performBlocking(db, false, true) { connection -> deleteAdapter.handleMultiple(connection, item) }
    }

    override fun upsertAndReturn(item: WikiArticleWidgetEntity): WikiArticleWidgetEntity {
        val task = PageUpdateTask(this, item, 2)
        // The task for kind 2 has to return the entity, because the result is cast straight to
        // WikiArticleWidgetEntity.
        return performBlocking(db, false, true, task) as WikiArticleWidgetEntity
    }

    override fun upsert(items: List<WikiArticleWidgetEntity>): List<WikiArticleWidgetEntity> {
        // items is used directly when it is an ArrayList; any other List implementation is copied
        // into one.
        val task = ListUpdateTask(this, items as? ArrayList<WikiArticleWidgetEntity> ?: ArrayList(items), 1)
        return performBlocking(db, false, true, task) as List<WikiArticleWidgetEntity>
    }

    fun updateLikeCount(itemId: String, response: LikeCountResponse?): Int {
        val task = DaoCallTask(17, this, response, itemId)
        // The result is read through Number as an Int. updateLikes forwards here, so both entry
        // points share one path.
        return (performBlocking(db, false, true, task) as Number).toInt()
    }

    fun observeSubscription(newsId: String, connection: Boolean): Flow<Any?> {
        // Only news is listed as an observed table for the returned Flow.
        val tableNames: Array<String> = arrayOf("news")
        val task = NewsQueryTask(newsId, connection, this, 1)
        return E.c_2.n(db, tableNames, task)
    }

    override fun updateLikes(id: String, likes: LikeCountResponse): Int = updateLikeCount(id, likes)

    fun setSubscribedForNotifications(ids: List<String>) {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The SQL is built on each call because the IN list depends on ids.size. The finished text
        // and ids then go to BulkUpdateTask.
        _stringBuilder.append("UPDATE news SET subscribedForNotifications = ? WHERE id IN (")
        I.q_2.l(ids.size, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val task = BulkUpdateTask(1, _sql, ids)
        performBlocking(db, false, true, task)
    }

    override fun setSubscribed(id: String, notification: Boolean) {
        // Single-item form of the subscription flag update: notification and id are handed to the
        // task.
        val task = FlagUpdateFunction(notification, id, 4)
        performBlocking(db, false, true, task)
    }
}
