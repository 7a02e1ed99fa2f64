package app.filedetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.repository.Resource
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A file's details screen (SavedState `id`, `contextId`): the file's details and its likes. */
class FileDetailsViewModel @Inject constructor(
    val repository: FileDetailsRepository,
    savedStateHandle: SavedStateHandle,
    val targetRepository: TargetRepository,
    val connectivity: Connectivity,
    val pendingActions: PendingActions,
    val tracker: LikeTracker,
) : ViewModel() {

    val args = MutableLiveData(FileDetailsArgs(savedStateHandle["id"], savedStateHandle["contextId"]))

    @Suppress("UNCHECKED_CAST")
    val fileDetails: LiveData<Resource<FileDetails>> =
        args.switchMap { FileDetailsLiveDataFunction(this, 0).invoke(it) as LiveData<Resource<FileDetails>>? }

    /** The file's details until the first result that is not Loading (ViewCallbackFunction kind 0). */
    val state = MediatorLiveData<Resource<FileDetails>>()

    @Suppress("UNCHECKED_CAST")
    val likes: LiveData<LikeCountResponse> =
        fileDetails.switchMap { FileDetailsLiveDataFunction(this, 1).invoke(it) as LiveData<LikeCountResponse> }

    /** Loads the file again; like taps made offline are sent first. */
    fun reload() {
        val liked = likes.value?.likedBySender == true
        val pending = if (connectivity.isOffline()) emptyList() else pendingActions.drain()
        viewModelScope.launch(Dispatchers.IO) {
            // Each queued tap turns the like over: an odd number of taps turns it once.
            if (pending.size % 2 == 1) {
                pending.last().let { syncFileDetails(it.contextId, it.contextName, it.itemId, it.parentId, liked) }
            }
            launch(Dispatchers.Main) { args.value = args.value?.copy() }
        }
    }

    /** Likes the file, or unlikes it when the user liked it (queued while offline). */
    fun toggleLike() {
        val details = fileDetails.value?.dataOrNull() ?: return
        val liked = likes.value?.likedBySender == true
        viewModelScope.launch(Dispatchers.IO) {
            syncFileDetails(
                details.senderId.orEmpty(), details.displayName.orEmpty(), details.id, details.parentId.orEmpty(), liked,
            )
        }
    }
}
