package r1

/** Stand-in for Compose's pointer-input scope (its members are internal): waits for the next pointer event of a pass. */
interface ResultSource {
    suspend fun awaitResult(pass: AppDispatchers): StateResult
}

/** Stand-in for Compose's PointerEventPass. */
enum class AppDispatchers { Initial, Main, Final }

/** Stand-in for a pointer event: its changes and its type bits. */
class StateResult(val items: List<ResultItem>, val flags: Int)

/** Stand-in for one pointer's change in an event. */
class ResultItem(private val consumed: Boolean, val handled: Boolean, val active: Boolean) {
    fun isConsumed(): Boolean = consumed
}
