package app.store

import androidx.sqlite.SQLiteConnection

/**
 * A block run on a connection of a store's database (in its transaction). Kind 9 empties every
 * table of that database, which drops what was kept for the previous user.
 */
class StoreCallback(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            9 -> {
                val tables = ArrayList<String>()
                connection.prepare(
                    "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' " +
                        "AND name NOT IN ('android_metadata', 'room_master_table')",
                ).use { statement ->
                    while (statement.step()) tables.add(statement.getText(0))
                }
                for (table in tables) {
                    connection.prepare("DELETE FROM `$table`").use { it.step() }
                }
            }
            else -> throw IllegalArgumentException("Unknown store callback $kind")
        }
    }
}
