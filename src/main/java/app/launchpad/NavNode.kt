package app.launchpad

/** Navigation's NavDestination. */
typealias NavNode = androidx.navigation.NavDestination

/** The step from a destination to the graph that holds it. */
class ParentStep(private val kind: Int) : (NavNode) -> NavNode? {
    override fun invoke(node: NavNode): NavNode? = node.parent
}
