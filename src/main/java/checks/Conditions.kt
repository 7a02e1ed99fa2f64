package checks

/** androidx.core Preconditions.checkState with the message first. */
object Conditions {
    fun checkState(message: String?, state: Boolean) {
        androidx.core.util.Preconditions.checkState(state, message)
    }
}
