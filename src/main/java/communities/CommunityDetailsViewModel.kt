package communities

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.model.Community
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sheets.MenuBottomSheet
import util.MixpanelManager
import kotlin.coroutines.CoroutineContext

/**
 * One community (intent extra [EXTRA_COMMUNITY_ID]): shown from the database, then from the
 * server; follow, leave, and its chat for members.
 */
class CommunityDetailsViewModel @Inject constructor(
    val repository: CommunitiesRepository,
    val mixpanelManager: MixpanelManager,
    val accountManager: AccountManager,
    val application: Application,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val communityId: String? = savedStateHandle[EXTRA_COMMUNITY_ID]

    val community = MutableLiveData<Community>()
    val error = MutableLiveData<Throwable>()
    val openChat = MutableLiveData<Intent>()
    val leaveMenu = MutableLiveData<MenuBottomSheet>()
    val editMenu = MutableLiveData<MenuBottomSheet>()
    val shareMenu = MutableLiveData<MenuBottomSheet>()

    /** Time of the last visit of each community, saved when the screen pauses. */
    val lastVisits = HashMap<String, Long>()

    init {
        val id = communityId
        if (id != null) {
            launch {
                try {
                    repository.community(id)?.let { community.value = it }
                    community.value = repository.fetch(id)
                } catch (e: Exception) {
                    error.value = e
                }
            }
        }
    }

    /**
     * Shows [item]; a member goes on to the community's chat.
     */
    fun selectCommunity(item: Community) {
        community.value = item
        if (item.isMember()) {
            openChat.value = Intent(Intent.ACTION_VIEW)
                .setClassName(application, CHAT_ACTIVITY)
                .putExtra("channelId", item.id)
                .putExtra("channelName", item.displayName)
        }
    }

    suspend fun join(item: Community): Community? =
        try {
            repository.join(item)
        } catch (e: Exception) {
            error.value = e
            null
        }

    suspend fun toggleFollow(item: Community) {
        try {
            community.value = repository.setFollowing(item, !item.subscribed)
        } catch (e: Exception) {
            error.value = e
        }
    }

    /**
     * Runs to its end even when the screen that started it closes at once.
     */
    suspend fun leave(item: Community) = withContext(NonCancellable) {
        try {
            val left = repository.leave(item)
            withContext(Dispatchers.Main) { community.value = left }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { error.value = e }
        }
    }

    suspend fun saveLastVisit(timeInMillis: Long) {
        val id = community.value?.id ?: communityId ?: return
        lastVisits[id] = timeInMillis
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    companion object {
        const val EXTRA_COMMUNITY_ID = "communityId"
        /** The app's group chat (the community's chat is a group channel of the community's id). */
        val CHAT_ACTIVITY: String = com.quaranix.messenger.android.feature.channel.GroupChannelActivity::class.java.name
    }
}
