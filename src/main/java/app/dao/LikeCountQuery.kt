/*
 * Reads the stored like state of one file from the `file_details` table by decoding its JSON
 * column into a LikeCountResponse. invoke passes the id to the shared read function.
 * FileDetailsUpdate calls the same function before writing back a changed copy, so reading and
 * writing use the same JSON settings.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import app.store.FileDetailsDao
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import kotlinx.serialization.json.Json

/** The like count stored with file [id] in `file_details` (none stored: no likes). [kind] 0 is the file's. */
class LikeCountQuery(val id: String, val dao: FileDetailsDao, val kind: Int) : (SQLiteConnection) -> LikeCountResponse {
    override fun invoke(connection: SQLiteConnection): LikeCountResponse = read(connection, id)

    companion object {
        // ignoreUnknownKeys lets stored JSON that has fields LikeCountResponse lacks still decode
        // instead of throwing. FileDetailsUpdate encodes with this same instance.
        val JSON = Json { ignoreUnknownKeys = true }

        fun read(connection: SQLiteConnection, id: String): LikeCountResponse {
            val statement = connection.prepare("SELECT `likeCountResponse` FROM `file_details` WHERE `id` = ?")
            // The finally block closes the statement even when binding or decoding throws.
            try {
                statement.bindText(1, id)
                // If the id has no row, step returns false. If the column is NULL, nothing is
                // decoded. Both cases give a default LikeCountResponse, not an error.
                if (!statement.step() || statement.isNull(0)) return LikeCountResponse()
                return JSON.decodeFromString(LikeCountResponse.serializer(), statement.getText(0))
            } finally {
                statement.close()
            }
        }
    }
}
