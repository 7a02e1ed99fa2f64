package app.dao

import androidx.sqlite.SQLiteConnection
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse

/**
 * Writes [likes] as the like count stored with file [id] in `file_details` (the rest of its like
 * state is kept); [kind] 0 is the file's.
 */
class FileDetailsUpdate(val likes: Int, val id: String, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        write(connection, LikeCountQuery.read(connection, id).copy(count = likes))
    }

    /** Stores [value] as the whole like state of the file. */
    fun write(connection: SQLiteConnection, value: LikeCountResponse) {
        val statement = connection.prepare("UPDATE `file_details` SET `likeCountResponse` = ? WHERE `id` = ?")
        try {
            statement.bindText(1, LikeCountQuery.JSON.encodeToString(LikeCountResponse.serializer(), value))
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }
}
