package app.flow

import launchpad.LaunchpadItem
import state.NavHostHolder

// Mode 0 yields the held flag; any other mode yields the held entries whose type is "composable".
class ComposableFilter(private val stateFlow: NavHostHolder, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Unchecked casts: in mode 0 the held value must be a Boolean, otherwise a List of
        // LaunchpadItem.
        return when (mode) {
            0 -> stateFlow.value as Boolean
            else -> (stateFlow.value as List<*>).filter { item -> (item as LaunchpadItem).details.type == "composable" }
        }
    }
}
