package app.transition

import java.util.ArrayDeque

/** The transitions a [TransitionHost] is still to run, oldest first. */
class TransitionQueue {
    private val requests = ArrayDeque<TransitionRequest>()

    fun enqueue(request: TransitionRequest) {
        synchronized(requests) { requests.add(request) }
    }
}
