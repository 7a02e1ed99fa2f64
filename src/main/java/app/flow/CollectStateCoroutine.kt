/*
 * Initializes the owner, then collects the source into the search state whenever its lifecycle is
 * at least the given state.
 */
package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import owner.LifecycleOwnerRef
import search.SearchState

suspend fun collectStateCoroutine(stateHolder: LifecycleOwnerRef, flowState: Lifecycle.State, source: HotFlow, collector: SearchState) {
    stateHolder.initialize()

    val lifecycle = stateHolder.lifecycleRegistry

    // repeatOnLifecycle cancels the collection when the lifecycle drops below the state, restarts
    // it on return, and suspends until the lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(flowState) {
        collectSourceCoroutine(source, collector)
    }
}
