package app.store

import androidx.sqlite.SQLiteConnection
import app.data.model.ContactEntity

/**
 * Contact reads run on a connection. Kind 1: the active contacts whose first, last or display
 * name contains [arg]. Kind 3: the contact with id [arg], or null.
 */
class ContactQuery(
    val arg: String,
    val dao: ContactDaoImpl,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        1 -> {
            val stmt = connection.prepare(
                "SELECT * FROM contact WHERE active = 1 AND (firstName LIKE ? OR lastName LIKE ? " +
                    "OR displayName LIKE ?) ORDER BY lastName COLLATE NOCASE ASC, firstName COLLATE NOCASE ASC",
            )
            try {
                val pattern = "%$arg%"
                for (i in 1..3) stmt.bindText(i, pattern)
                val result = ArrayList<ContactEntity>()
                while (stmt.step()) result.add(dao.mapContact(stmt))
                result
            } finally {
                stmt.close()
            }
        }
        else -> ContactLoader(arg, dao, kind).invoke(connection)
    }
}
