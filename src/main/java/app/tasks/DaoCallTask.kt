package app.tasks

import androidx.sqlite.SQLiteConnection
import app.store.NewsLikeDao
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import kotlinx.serialization.json.Json
import zg.d_2

/**
 * A DAO write with two arguments, picked by kind. 17: NewsLikeDao.updateLikeCount, stores the
 * like count of a news item; returns the number of rows changed.
 */
class DaoCallTask(val kind: Int, val dao: Any, val first: Any?, val second: Any?) : Function1<SQLiteConnection, Any?> {
    override fun invoke(connection: SQLiteConnection): Any? {
        dao as NewsLikeDao
        val likes = first as LikeCountResponse?
        val statement = connection.prepare("UPDATE news SET likeCountResponse = ? WHERE id = ?")
        try {
            if (likes == null) {
                statement.bindNull(1)
            } else {
                statement.bindText(1, Json.encodeToString(LikeCountResponse.serializer(), likes))
            }
            statement.bindText(2, second as String)
            statement.step()
        } finally {
            statement.close()
        }
        return d_2.p(connection)
    }
}
