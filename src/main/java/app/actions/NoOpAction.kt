package app.actions

/** An action that does nothing (ActionSelector's choice for a row nothing can be done with); [id] names the place. */
class NoOpAction(val id: Int) : () -> Unit {
    override fun invoke() = Unit
}
