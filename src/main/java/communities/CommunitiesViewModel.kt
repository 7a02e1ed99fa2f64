/*
 * Backs one tab of the communities list. localType, read once from saved state, picks the DAO
 * query that LivePagedListBuilder pages, and a boundary callback asks for more rows at the list's
 * end. Refresh, update, join and leave call the repository and post failures to errors. Refresh's
 * returned page is unused, because the list follows the stored rows. Launched work runs on the
 * main dispatcher under a job that onCleared cancels.
 */
package communities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data.model.Community
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import data.TranslationsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The communities of one local type (the fragment argument [ARG_LOCAL_TYPE]), with join, leave,
 * pin and refresh. Reaching the end of the list loads the next page (UpdateLocalTypeAction).
 */
@Suppress("UNCHECKED_CAST")
class CommunitiesViewModel @Inject constructor(
    val repository: CommunitiesRepository,
    savedStateHandle: SavedStateHandle,
    translationsRepository: TranslationsRepository,
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * A SupervisorJob, so one failing child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A missing argument falls back to ALL. A string that is not a constant name makes valueOf
     * throw while the view model is built.
     */
    val localType: CommunityLocalType =
        savedStateHandle.get<String>(ARG_LOCAL_TYPE)?.let { CommunityLocalType.valueOf(it) } ?: CommunityLocalType.ALL

    val isLoading = MutableLiveData(false)
    val errors = MutableLiveData<Throwable>()

    /** Emits the id of a community to open. */
    val events = MutableLiveData<String>()

    /** Emits when a community could not be opened because the user may not see communities. */
    val cantAccessCommunities = MutableLiveData<Throwable>()

    /**
     * The cast to the list's item type is what the class-level UNCHECKED_CAST suppression covers.
     */
    private val boundaryCallback = PagedBoundaryCallback(this, 0) as PagedList.BoundaryCallback<CommunityItem>

    /**
     * Each stored Community is mapped to a list item. Pages hold PAGE_SIZE (20) rows, the same
     * size the repository requests from the server.
     */
    val communities: LiveData<PagedList<CommunityItem>> =
        LivePagedListBuilder(repository.communities(localType).map(MappingFunction(0) as (Community) -> CommunityItem), CommunitiesRepository.PAGE_SIZE)
            .setBoundaryCallback(boundaryCallback)
            .build()

    /**
     * Recomputed for each new PagedList; true when the loaded list has no items.
     */
    val isEmpty: LiveData<Boolean> = communities.map { it.isEmpty() }

    fun refresh() {
        launch {
            // The finally block clears the flag even when the request throws.
            isLoading.value = true
            try {
                repository.refresh(localType)
            } catch (e: Exception) {
                errors.value = e
            } finally {
                isLoading.value = false
            }
        }
    }

    fun updateCommunity(community: Community) {
        launch {
            try {
                // The repository sends a changed pin to the server before storing; otherwise it
                // stores the community as given.
                repository.update(community)
            } catch (e: Exception) {
                errors.value = e
            }
        }
    }

    /** Joins [community] and then opens it. */
    suspend fun join(community: Community) {
        // Unlike refresh, join and leave are suspend functions. They run in the caller's scope and
        // are cancelled with it, not with this view model.
        try {
            val joined = repository.join(community)
            // The id reaches events only on success, so a failed join opens nothing.
            events.value = joined.id
        } catch (e: Exception) {
            errors.value = e
        }
    }

    suspend fun leave(community: Community) {
        try {
            repository.leave(community)
        } catch (e: Exception) {
            errors.value = e
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops running refresh and update launches; join and leave belong to their callers'
        // scopes.
        job.cancel()
    }

    companion object {
        /**
         * Key shared by saved state and the pager adapter's fragment arguments. Its value is a
         * CommunityLocalType constant name.
         */
        const val ARG_LOCAL_TYPE = "localType"
    }
}
