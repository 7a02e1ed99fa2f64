package persistence

import androidx.room.DatabaseConfiguration
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** Room's pooled query with its bound arguments. */
typealias BoundQuery = RoomSQLiteQuery

typealias DatabaseConfig = DatabaseConfiguration

/** A Room database as its connection manager sees it: it makes the open helper of a configuration. */
interface DatabaseBase {
    fun createHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper
}
