/*
 * Counts the rows the owner's current query would return and stores that count in owner.pageCount.
 * It then suspends, handing the count, the request, the query state and the converter on with the
 * current continuation.
 */
package app.paging

import androidx.datastore.preferences.protobuf.j0
import connection.DatabaseConnection
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import loading.PageRequest

class PageCountContinuation(
    private val owner: ContactsPager,
    private val pager: PageRequest,
) : suspend (DatabaseConnection) -> Any? {
    override suspend fun invoke(connection: DatabaseConnection): Any? {
        val state = owner.state
        val db = owner.db
        // Wrapping the query as a subquery counts whatever it yields, e.g. "SELECT * FROM
        // contacts" becomes "SELECT COUNT(*) FROM ( SELECT * FROM contacts )".
        val countSql = "SELECT COUNT(*) FROM ( " + state.sql + " )"
        val count = withContext(db.getCoroutineScope().coroutineContext) {
            db.useConnection { it.queryCount(countSql, state) }
        }
        // Set before suspending, so pageCount already holds the new total while the pages are
        // loaded.
        owner.pageCount.set(count)
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            j0.F(pager, state, count, owner.converter, continuation)
        }
    }
}
