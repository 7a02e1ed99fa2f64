/*
 * Stores poll options per widget, keyed for deletion by optionId alone. Single and list writes run
 * ConnectionAction and ArrayListAction blocks in blocking write transactions. Reads and the
 * selection and vote updates are suspending: reads are read-only without a transaction, while
 * updates run in a write transaction. runInTransaction replaces answers by deleting the rows with
 * their option ids and then inserting them. read takes columns by position, so it depends on the
 * table's column order.
 */
package app.store

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.model.PollAnswer

/** Room DAO of the `poll_answer` table: the options of poll widgets, their votes and the user's choices. */
class PollAnswerDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = InsertionAdapter2(11)

    /**
     * Rows are deleted by optionId only, so an option id used under two widgets would remove both
     * rows.
     */
    @JvmField
    val deleteAdapter = SqlDeleteAdapter<Any>("DELETE FROM `poll_answer` WHERE `optionId` = ?") { statement, answer ->
        statement.bindText(1, (answer as PollAnswer).optionId)
    }

    /**
     * The block's result is cast to Long, so any other type throws here.
     */
    fun insert(answer: PollAnswer): Long = performBlocking(database, false, true, ConnectionAction(this, answer, 0)) as Long

    fun delete(answer: PollAnswer) {
        performBlocking(database, false, true, ConnectionAction(this, answer, 1))
    }

    /** Stores the answers in place of those with their option ids. */
    fun insertAll(answers: List<PollAnswer>) {
        // The list is copied into a new ArrayList because the action takes one.
        performBlocking(database, false, true, ArrayListAction(this, ArrayList(answers), 1))
    }

    fun deleteAll(answers: List<PollAnswer>) {
        performBlocking(database, false, true, ArrayListAction(this, ArrayList(answers), 0))
    }

    /**
     * This is a read-only call without a transaction; it returns an empty list when the widget has
     * no options.
     */
    suspend fun getPollAnswers(widgetId: String): List<PollAnswer> = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM `poll_answer` WHERE `widgetId` = ?")
        try {
            statement.bindText(1, widgetId)
            val result = ArrayList<PollAnswer>()
            // Each row is read by column position through read, which is valid because the
            // statement selects every column with `*`.
            while (statement.step()) result.add(read(statement))
            result
        } finally {
            // The statement is closed in finally, so an exception while reading still releases it.
            statement.close()
        }
    }

    /** The votes of all options of the poll. */
    suspend fun getTotalVotes(widgetId: String): Int =
        count("SELECT TOTAL(`voteCount`) FROM `poll_answer` WHERE `widgetId` = ?", widgetId)

    /** How many options the user chose. */
    suspend fun getSelectedAnswersCount(widgetId: String): Int =
        count("SELECT COUNT(*) FROM `poll_answer` WHERE `widgetId` = ? AND `selected` = 1", widgetId)

    /** An option the user chose, or null. */
    suspend fun getSelectedAnswer(widgetId: String): PollAnswer? = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM `poll_answer` WHERE `widgetId` = ? AND `selected` = 1 LIMIT 1")
        try {
            statement.bindText(1, widgetId)
            // Only the first selected row is returned. When several options are selected, no ORDER
            // BY decides which one.
            if (statement.step()) read(statement) else null
        } finally {
            statement.close()
        }
    }

    /** Marks an option chosen (with the server's id of the vote) or not. */
    suspend fun updateSelectedAnswer(widgetId: String, optionId: String, voteId: String?, selected: Boolean) {
        // The update runs in a write transaction and touches only the row of this widget and
        // option. When no row matches, nothing changes and no error is raised.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare(
                "UPDATE `poll_answer` SET `selected` = ?, `voteId` = ? WHERE `widgetId` = ? AND `optionId` = ?",
            )
            try {
                // selected is stored as 1 or 0, which is what the selected-row queries compare
                // against.
                statement.bindLong(1, if (selected) 1L else 0L)
                statement.text(2, voteId)
                statement.bindText(3, widgetId)
                statement.bindText(4, optionId)
                // A single step runs the UPDATE; an UPDATE returns no rows to read.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The vote count overwrites the stored value; it does not add to it.
     */
    suspend fun updateVotesCount(widgetId: String, optionId: String, count: Int) {
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("UPDATE `poll_answer` SET `voteCount` = ? WHERE `widgetId` = ? AND `optionId` = ?")
            try {
                // The Int is widened to a Long for binding.
                statement.bindLong(1, count.toLong())
                statement.bindText(2, widgetId)
                statement.bindText(3, optionId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The helper backs both counts. It yields 0 when no row comes back. TOTAL returns a REAL, and
     * getLong converts it, so option votes of 3 and 4 give 7.0 and then 7. COUNT already returns
     * an integer.
     */
    private suspend fun count(sql: String, widgetId: String): Int = performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, widgetId)
            // toInt keeps only the low 32 bits of the Long.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /**
     * The positions 0 to 5 assume the table's columns are in the order optionId, widgetId, answer,
     * voteCount, selected, voteId. Columns 0 to 2 are read as non-null text.
     */
    private fun read(statement: SQLiteStatement): PollAnswer {
        fun nullable(i: Int) = statement.isNull(i)
        return PollAnswer(
            optionId = statement.getText(0),
            widgetId = statement.getText(1),
            answer = statement.getText(2),
            voteCount = if (nullable(3)) null else statement.getLong(3).toInt(),
            selected = if (nullable(4)) null else statement.getLong(4) != 0L,
            voteId = if (nullable(5)) null else statement.getText(5),
        )
    }

    /**
     * Replaces stored answers with new ones in a single step.
     */
    companion object {
        /** Stores each answer in place of the one with its option id. */
        @JvmStatic
        fun runInTransaction(dao: PollAnswerDao, items: ArrayList<Any?>, connection: SQLiteConnection) {
            // Null entries are dropped first, and the same filtered list feeds both the delete and
            // the insert.
            val answers = items.filterNotNull()
            // Rows with the answers' option ids are deleted before the insert, so each answer
            // replaces any earlier row for its option.
            dao.deleteAdapter.handleMultiple(connection, answers)
            dao.insertAdapter.insert(connection, answers)
        }
    }
}
