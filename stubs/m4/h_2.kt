package m4

import androidx.navigation.NavGraph

/**
 * Stand-in for navigation's option lambdas under their shrunk name (R8's merged lambdas, no public
 * name): 0 leaves the animations as they are, 1 keeps the popped destinations' state, 4 steps from
 * a graph to its start destination (NavGraph.findStartDestination's step).
 */
class h_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> { (value as androidx.navigation.PopUpToBuilder).saveState = true }
        4 -> (value as? NavGraph)?.let { it.findNode(it.startDestinationId) }
        else -> Unit
    }
}
