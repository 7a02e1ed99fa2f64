package m4

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * Stand-in for navigation-runtime's NavController (not in the build): its state [b], the graph
 * ([b].g()), the current entry ([b].f()) and the lifecycle owner it follows.
 */
class w_2 {
    val b = Impl()

    class Impl {
        var n: LifecycleOwner? = null
        val r = LifecycleEventObserver { _, _ -> }
        var graph: NavGraph? = null
        var current: Entry? = null

        fun f(): Entry? = current

        fun g(): NavGraph = checkNotNull(graph) { "You must call setGraph() before calling getGraph()" }
    }

    /** A back stack entry: its destination [D]. */
    class Entry(val D: NavDestination)
}

/** Stand-in for navigation's AnimBuilder: the enter ([a]) and exit ([b]) animations. */
class c_2 {
    var a = -1
    var b = -1
}

/**
 * Stand-in for navigation's option lambdas: 0 leaves the animations as they are, 1 keeps the
 * popped destinations' state, 4 steps from a graph to its start destination.
 */
class h_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> { (value as app.launchpad.E_2).a = true }
        4 -> (value as? NavGraph)?.let { it.findNode(it.startDestinationId) }
        else -> Unit
    }
}
