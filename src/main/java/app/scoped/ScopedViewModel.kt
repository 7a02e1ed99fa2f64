package app.scoped

import androidx.lifecycle.ViewModel
import app.entity.ItemCollection
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A view model whose work runs in its own [job]; switching it on (isEnabled) with more than one
 * item cancels that job and reloads the items in a new one.
 */
abstract class ScopedViewModel : ViewModel(), CoroutineScope {
    var job: Job = SupervisorJob()
    var isEnabled = false

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /** Loads the items again. */
    abstract suspend fun reload(collection: ItemCollection)

    override fun onCleared() {
        job.cancel()
    }
}

/** The reload that ScopedViewModel's switch starts. */
class ScopedViewModelAction(
    val collection: ItemCollection,
    val scope: ScopedViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scope.reload(collection)
}
