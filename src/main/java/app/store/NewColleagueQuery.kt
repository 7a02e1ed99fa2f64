/*
 * The read collects every row and closes its statement before running ContactQuery for each
 * colleague on the same connection, so the two statements are never open together. Without a
 * contacts DAO every contact stays null.
 */
package app.store

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.ContactEntity
import app.data.model.NewColleague
import app.data.model.NewColleagueEntity

/**
 * Reads and writes of `newColleagues` on a connection. Kind 11: every new colleague has been seen.
 * Any other kind: the unseen new colleagues, newest first, each with its contact row (through [contacts]).
 */
class NewColleagueQuery(val kind: Int, val contacts: ContactDaoImpl? = null) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 11) {
            val statement = connection.prepare("UPDATE newColleagues SET userHasSeen = 1")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }
        val statement = connection.prepare("SELECT * FROM newColleagues WHERE userHasSeen = 0 ORDER BY joinedTs DESC")
        val rows = ArrayList<NewColleague>()
        try {
            while (statement.step()) rows.add(read(statement))
        } finally {
            statement.close()
        }
        // The ContactQuery result is cast to ContactEntity?, so a null result leaves that
        // colleague without a contact.
        return rows.map { NewColleagueEntity(it, contacts?.let { dao -> ContactQuery(it.id, dao, 3).invoke(connection) as ContactEntity? }) }
    }

    internal fun read(s: SQLiteStatement): NewColleague {
        // Maps each column name to its index once per row; getValue throws if a column is absent.
        val names = (0 until s.getColumnCount()).associateBy { s.getColumnName(it) }
        fun text(name: String): String? = names.getValue(name).let { if (s.isNull(it)) null else s.getText(it) }
        // A NULL id throws through !!, while a NULL displayNameInitials becomes an empty string.
        return NewColleague(
            id = text("id")!!,
            joinedTs = s.getLong(names.getValue("joinedTs")),
            firstName = text("firstName"),
            lastName = text("lastName"),
            email = text("email"),
            color = text("color"),
            avatar = text("avatar"),
            displayName = text("displayName"),
            displayNameInitials = text("displayNameInitials").orEmpty(),
            userHasSeen = s.getLong(names.getValue("userHasSeen")) != 0L,
        )
    }
}
