/*
 * Keeps server comments as JSON text keyed by id, and reads, counts, deletes and patches them by
 * id or by target. Reads go through query inside Room's read-only performBlocking without a
 * transaction. Single-statement writes go through write, which opens a writable transaction.
 * insertAll comes in two forms: one opens its own transaction, the other writes on a given
 * connection and leaves the transaction to the caller. Stored JSON is decoded with a Json that
 * skips unknown keys.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import kotlinx.serialization.json.Json

/**
 * Room DAO of the `comment` table: the comments of items (timeline items, articles, files),
 * with their like counts and translations. The comment itself is kept as its JSON in `data`.
 */
class CommentDao(@JvmField val database: RoomDatabase) {

    fun insertAll(comments: List<CommentResponse>) = performBlocking(database, false, true) { connection -> insertAll(connection, comments) }

    /** Writes [comments] on [connection], in the caller's transaction. */
    fun insertAll(connection: SQLiteConnection, comments: List<CommentResponse>) {
        // One prepared statement serves every comment; INSERT OR REPLACE overwrites a comment
        // already stored under the same id.
        val statement = connection.prepare(
            "INSERT OR REPLACE INTO `comment` (`id`,`targetId`,`targetType`,`data`,`created`) VALUES (?,?,?,?,?)",
        )
        try {
            for (comment in comments) {
                statement.bindText(1, comment.id)
                statement.text(2, comment.targetId)
                statement.text(3, comment.targetType)
                // The whole comment goes into `data`, so findById and findByTargetId rebuild it
                // from that column alone.
                statement.bindText(4, JSON.encodeToString(CommentResponse.serializer(), comment))
                statement.bindLong(5, comment.created)
                statement.step()
                // reset rewinds the statement and clearBindings drops the last row's values before
                // the next comment is bound.
                statement.reset()
                statement.clearBindings()
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Null both when no row has the id and when the row's `data` is NULL.
     */
    fun findById(id: String): CommentResponse? = performBlocking(database, true, false) { connection ->
        query(connection, "SELECT `data` FROM `comment` WHERE `id` = ?", id) { statement ->
            if (statement.step() && !statement.isNull(0)) {
                JSON.decodeFromString(CommentResponse.serializer(), statement.getText(0))
            } else {
                null
            }
        }
    }

    /** The comments of [targetId], oldest first. */
    fun findByTargetId(targetId: String): List<CommentResponse> = performBlocking(database, true, false) { connection ->
        query(connection, "SELECT `data` FROM `comment` WHERE `targetId` = ? ORDER BY `created` ASC", targetId) { statement ->
            val out = ArrayList<CommentResponse>()
            while (statement.step()) out.add(JSON.decodeFromString(CommentResponse.serializer(), statement.getText(0)))
            out
        }
    }

    fun deleteByTargetId(targetId: String) = write("DELETE FROM `comment` WHERE `targetId` = ?", targetId)

    fun countByTargetId(targetId: String): Int = performBlocking(database, true, false) { connection ->
        query(connection, "SELECT COUNT(*) FROM `comment` WHERE `targetId` = ?", targetId) { count(it) }
    }

    /**
     * The enum is compared by its value string, as text bound at position 2.
     */
    fun countByTarget(targetId: String, targetType: TargetTypeEnum): Int = performBlocking(database, true, false) { connection ->
        query(connection, "SELECT COUNT(*) FROM `comment` WHERE `targetId` = ? AND `targetType` = ?", targetId, targetType.value) {
            count(it)
        }
    }

    fun deleteById(id: String) = write("DELETE FROM `comment` WHERE `id` = ?", id)

    fun updateLikeCount(id: String, likes: LikeCountResponse): Int =
        write("UPDATE `comment` SET `likeCountResponse` = ? WHERE `id` = ?", JSON.encodeToString(LikeCountResponse.serializer(), likes), id)

    fun setTranslated(id: String, translated: Boolean): Int =
        write("UPDATE `comment` SET `translated` = ? WHERE `id` = ?", if (translated) 1L else 0L, id)

    fun updateTranslation(id: String, messageTranslated: String): Int =
        write("UPDATE `comment` SET `messageTranslated` = ? WHERE `id` = ?", messageTranslated, id)

    /**
     * COUNT(*) yields one row; its Long is narrowed to Int, and a step that finds no row gives 0.
     */
    private fun count(statement: SQLiteStatement): Int = if (statement.step()) statement.getLong(0).toInt() else 0

    /**
     * Binds every argument as text from position 1 in order; read gets the statement unstepped and
     * must step it itself; the statement is closed even if read throws.
     */
    private fun <R> query(connection: SQLiteConnection, sql: String, vararg args: String, read: (SQLiteStatement) -> R): R {
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { i, arg -> statement.bindText(i + 1, arg) }
            return read(statement)
        } finally {
            statement.close()
        }
    }

    /**
     * Long arguments bind as integers, every other argument is cast to String, so only Long and
     * String may be passed. setTranslated therefore turns its Boolean into 1 or 0. Example:
     * updateLikeCount passes (json, id), binding json at 1 and id at 2.
     */
    private fun write(sql: String, vararg args: Any): Int = performBlocking(database, false, true) { connection ->
        val statement = connection.prepare(sql)
        try {
            args.forEachIndexed { i, arg ->
                if (arg is Long) statement.bindLong(i + 1, arg) else statement.bindText(i + 1, arg as String)
            }
            statement.step()
        } finally {
            statement.close()
        }
        zg.d_2.p(connection)
    }

    private companion object {
        /**
         * ignoreUnknownKeys lets stored JSON holding fields CommentResponse lacks still decode.
         */
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
