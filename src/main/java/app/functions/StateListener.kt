package app.functions

import app.state.StateSnapshot

/** Told each new state of a [app.state.StateBroadcaster]. */
fun interface StateListener {
    operator fun invoke(snapshot: StateSnapshot)
}
