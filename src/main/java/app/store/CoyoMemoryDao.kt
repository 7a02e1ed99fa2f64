package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/** The wiki articles the app caches (`wiki_articles`, each article's JSON in `data`). */
class CoyoMemoryDao(@JvmField val database: RoomDatabase) {

    /** Writes [count] as the comment count of article [id]. */
    fun updateCommentCount(count: Long, id: String): Unit = performBlocking(database, false, true) { connection ->
        val statement = connection.prepare("UPDATE `wiki_articles` SET `data` = json_set(`data`, '$.commentCount', ?) WHERE `id` = ?")
        try {
            statement.bindLong(1, count)
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
        Unit
    }
}
