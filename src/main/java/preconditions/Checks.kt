package preconditions

/** Preconditions.checkState with the message first. */
object Checks {
    fun checkState(message: String, expression: Boolean) = androidx.core.util.Preconditions.checkState(expression, message)
}
