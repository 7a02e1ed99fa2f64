/*
 * Writes maxLen as endTime on the time_tracking row with the highest id, but only while that row's
 * endTime is 0. An empty table or an already ended newest row changes nothing, and Unit is
 * returned either way.
 */
package app.store

import androidx.sqlite.SQLiteConnection

class StopTimeTrackingUpdate(
    private val maxLen: Long,
) : Function1<SQLiteConnection, Any?> {

    override fun invoke(p1: SQLiteConnection): Any? {
        val stmt = p1.prepare(
            "UPDATE time_tracking SET endTime = ? WHERE id = (SELECT MAX(id) from time_tracking) and endTime = 0",
        )
        try {
            var idx = 1
            stmt.bindLong(idx, maxLen)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
