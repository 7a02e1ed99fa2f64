package app.transition

/** What runs transitions; its [state] keeps the queue of those still to run. */
class TransitionHost {
    class State {
        var queue: TransitionQueue? = null
    }

    val state = State()
}
