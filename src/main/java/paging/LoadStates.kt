package paging

/** What is loaded: the first page, pages before it, pages after it. */
enum class LoadType { REFRESH, PREPEND, APPEND }

/** The state of one load type. */
sealed class LoadState(val endOfPaginationReached: Boolean) {
    class Loading : LoadState(false)

    class Error(val error: Throwable) : LoadState(false)
}

/** Nothing loading; [INITIAL] before any load. */
class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
    companion object {
        @JvmField
        val INITIAL = NotLoading(false)
    }
}

/** The states of the three load types. */
data class LoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState) {
    companion object {
        @JvmField
        val IDLE = LoadStates(NotLoading.INITIAL, NotLoading.INITIAL, NotLoading.INITIAL)
    }
}

/** The current state of each load type (NotLoading.INITIAL until set). */
class LoadStateMap {
    private val states = HashMap<LoadType, LoadState>()

    fun get(type: LoadType): LoadState = states[type] ?: NotLoading.INITIAL

    fun set(type: LoadType, state: LoadState) {
        states[type] = state
    }
}
