package state

/** What a screen shows of a value: [LoadingState] while it loads, [LoadedState] once it is there. */
sealed class DataState {
    abstract fun value(): Any?
}

/** Loading; [data] is what was there before, if anything. */
class LoadingState(val data: Any?, val message: String?) : DataState() {
    override fun value(): Any? = data
}

class LoadedState(val data: Any?) : DataState() {
    override fun value(): Any? = data
}
