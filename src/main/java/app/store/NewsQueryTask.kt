package app.store

import androidx.sqlite.SQLiteConnection

/**
 * A read of the `news` table (kind 1): whether the news item is subscribed for notifications;
 * [fallback] when the item is not stored.
 */
class NewsQueryTask(val newsId: String, val fallback: Boolean, val dao: NewsLikeDao, val kind: Int) :
    Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("SELECT subscribedForNotifications FROM news WHERE id = ?")
        try {
            statement.bindText(1, newsId)
            return if (statement.step()) statement.getLong(0) != 0L else fallback
        } finally {
            statement.close()
        }
    }
}
