/*
 * Sets isTranslationDisplayed on the news rows that match an id and a personal-feed flag, storing
 * both booleans as 1 or 0. The statement is stepped once and is closed in finally even if binding
 * or stepping throws. A match count of zero is not reported.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class NewsTranslationUpdate(private val newsId: String, private val isTranslationDisplayed: Boolean, private val isPersonalFeedItem: Boolean) : Function1<SQLiteConnection, Unit> {
    override operator fun invoke(_connection: SQLiteConnection) {
        val _sql: String = "UPDATE news SET isTranslationDisplayed = ? WHERE id = ? and personalFeedItem = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Int = if (isTranslationDisplayed) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, newsId)
            _argIndex = 3
            // The placeholder order is display flag, id, personal-feed flag. For example, true,
            // "n1", false bind as 1, "n1", 0.
            val _tmp_1: Int = if (isPersonalFeedItem) 1 else 0
            _stmt.bindLong(_argIndex, _tmp_1.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
