package uploads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import storage.StoredFile

/** Where a file's upload stands. */
sealed class UploadState {
    object Queued : UploadState()
    data class Progress(val percent: Int) : UploadState()
    object Done : UploadState()
    data class Failed(val error: Throwable?) : UploadState()
    object Cancelled : UploadState()
}

/** The uploads' states by file path. */
class UploadRepository {
    private val states = MutableStateFlow<Map<String, UploadState>>(emptyMap())

    fun observe(path: String): Flow<UploadState> = states.mapNotNull { it[path] }.distinctUntilChanged()

    fun update(path: String, state: UploadState) = states.update { it + (path to state) }
}

/** The upload states a files list shows, by file path. */
class UploadViewModel(val uploadRepository: UploadRepository) : ViewModel() {
    val scope: CoroutineScope get() = viewModelScope
    val states = MutableLiveData<Map<String, UploadState>>(emptyMap())
}

/** Shows [file]'s new upload state in [viewModel]; [index]: 0 queued, 1 progress, 2 done, 3 failed, 4 cancelled. */
class UploadCallback(val viewModel: UploadViewModel, val file: StoredFile, val index: Int) : (UploadState) -> Unit {
    override fun invoke(state: UploadState) {
        viewModel.scope.launch {
            viewModel.states.value = (viewModel.states.value ?: emptyMap()) + (file.path to state)
        }
    }
}

/** Hands each state of [file]'s upload to the callback for its kind. */
class UploadCollector(
    val onFailed: UploadCallback,
    val onCancelled: UploadCallback,
    val file: StoredFile,
    val onProgress: UploadCallback,
    val onDone: UploadCallback,
    val onQueued: UploadCallback,
) : suspend (UploadState) -> Unit {
    override suspend fun invoke(state: UploadState) = when (state) {
        is UploadState.Failed -> onFailed(state)
        UploadState.Cancelled -> onCancelled(state)
        is UploadState.Progress -> onProgress(state)
        UploadState.Done -> onDone(state)
        UploadState.Queued -> onQueued(state)
    }
}
