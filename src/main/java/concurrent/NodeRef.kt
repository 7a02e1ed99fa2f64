package concurrent

import java.util.concurrent.Executor

/** A listener of a future with its executor (Guava keeps its Listener private). */
class NodeRef(val task: Runnable?, val executor: Executor?) {
    var next: NodeRef? = null
}
