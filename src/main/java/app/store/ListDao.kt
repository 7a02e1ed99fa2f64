package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** Room DAO of the `wiki_articles` table: the articles of wikis, written a list at a time. */
class ListDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = SqlInsertAdapter<Any?>(
        "INSERT OR REPLACE INTO `wiki_articles` (`id`,`title`,`senderId`,`appId`) VALUES (?,?,?,?)",
    ) { statement, item ->
        val article = item as WikiArticle
        statement.bindText(1, article.id)
        statement.text(2, article.title)
        statement.text(3, article.senderId)
        statement.text(4, article.appId)
    }

    /** The row ids of the stored articles. */
    @Suppress("UNCHECKED_CAST")
    fun insertAll(articles: List<WikiArticle>): List<Long> =
        performBlocking(database, false, true, ListAction(this, articles, 0)) as List<Long>

    /** Stores the articles in place of those with their ids. */
    fun upsertAll(articles: List<WikiArticle>) {
        performBlocking(database, false, true, ListAction(this, articles, 1))
    }

    companion object {
        @JvmStatic
        fun runWithList(dao: ListDao, items: List<Any?>, connection: SQLiteConnection) {
            dao.insertAdapter.insert(connection, items)
        }
    }
}
