package w4

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that a generated clearAllTables() runs blocking: it empties the given tables of the
 * database (checking foreign keys afterwards when hasForeignKeys is set).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun A_2(
    database: B_2,
    hasForeignKeys: Boolean,
    tableNames: Array<String>,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    database.clearTables(hasForeignKeys, tableNames)
}
