package state

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

/** Compose's snapshotFlow: a flow of what [block] reads from snapshot state, sent on each change. */
object StateObservers {
    fun <T> asFlow(block: () -> T): Flow<T> = snapshotFlow(block)
}
