package timelinedetails

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.PollState
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import features.FeatureManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.TimelineDetail
import social.SocialComponentsView
import timber.log.Timber

/**
 * The details screen of one timeline item (SavedState `timelineItemId`; `isComment` and
 * `isCommsPost` when it shows a comment or a comms post): loads it from the server, likes and
 * unlikes it, shares, bookmarks and subscribes to it, tells the server when it was read and
 * checks that what it links to is still there.
 */
class TimelineViewModel @Inject constructor(
    private val api: CoyoApiInterface,
    private val savedStateHandle: SavedStateHandle,
    val features: FeatureManager,
    val trackingHelper: TrackingHelper,
) : ViewModel() {

    val isComment: Boolean get() = savedStateHandle.get<Boolean>("isComment") == true
    val isCommsPost: Boolean get() = savedStateHandle.get<Boolean>("isCommsPost") == true

    private val state = MutableLiveData<TimelineState>()
    val timelineViewState: LiveData<TimelineState> = state

    /** Picks that the detail fragments ask for; the comments fragment handles them. */
    val onUriSelected = MutableLiveData<android.net.Uri>()
    val openFilePickerEvent = MutableLiveData<Unit>()
    val openMediaPickerEvent = MutableLiveData<Unit>()

    val noCommentPermissions = MutableLiveData<Unit>()
    val noLikePermissions: MutableLiveData<Unit>? = MutableLiveData()
    val onSubscribedError = MutableLiveData<Unit>()
    val onUnsubscribedError = MutableLiveData<Unit>()
    val popularTimelineError = MutableLiveData<Throwable>()
    val communityAvailability = MutableLiveData<String>()
    val pageAvailability = MutableLiveData<String>()
    val eventAvailability = MutableLiveData<String>()

    /** The item whose bookmark and subscription were asked for last. */
    private var socialInfoOf: String? = null

    val errorHandler = ErrorHandler()

    inner class ErrorHandler {
        fun onError(e: Throwable) {
            Timber.w(e)
            popularTimelineError.value = e
        }
    }

    private val detail: TimelineDetail? get() = state.value?.detail

    fun loadDetails() {
        val id = savedStateHandle.get<String>("timelineItemId") ?: return
        load(id)
    }

    fun loadItemDetails(timelineItem: PollState) = load(timelineItem.id)

    /** Shows a changed copy of the item at once, until the server's arrives. */
    fun refreshItem(timelineItem: PollState) {
        val current = detail ?: return
        if (current.timelineItem.id == timelineItem.id) state.value = TimelineState(current.copy(timelineItem = timelineItem))
    }

    private fun load(id: String) {
        viewModelScope.launch {
            try {
                val response = api.getTimelineItem(id)
                val body = response.body()
                if (!response.isSuccessful || body == null) throw retrofit2.HttpException(response)
                val item = PollState.from(body)
                socialInfoOf = null
                state.value = TimelineState(
                    TimelineDetail(item, TimelineDetail.Interaction(item.likeCount?.likedBySender == true, item.permissions?.like == true)),
                )
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    /** The user's bookmark and subscription of [timelineItem], from the server once per load. */
    fun loadSocialInfo(timelineItem: PollState) {
        if (socialInfoOf == timelineItem.id) return
        socialInfoOf = timelineItem.id
        viewModelScope.launch {
            try {
                val response = api.getTimelineItemSocial(timelineItem.id)
                val info = response.body()
                if (!response.isSuccessful || info == null) throw retrofit2.HttpException(response)
                val latest = detail ?: return@launch
                state.value = TimelineState(
                    latest.copy(timelineItem = latest.timelineItem.copy(isBookmarked = info.bookmarked, isSubscribed = info.subscribed)),
                )
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    /** Likes the item, or unlikes it when the user likes it already. */
    fun likeChange(components: SocialComponentsView, fragment: Fragment) {
        val current = detail ?: return
        if (!current.interaction.likeable) {
            noLikePermissions?.value = Unit
            return
        }
        val item = current.timelineItem
        viewModelScope.launch {
            try {
                val type = TargetTypeEnum.TIMELINE_ITEM.value
                val response = if (current.interaction.liked) api.unlike(type, item.id) else api.like(type, item.id)
                val likes = response.body()
                if (!response.isSuccessful || likes == null) throw retrofit2.HttpException(response)
                val latest = detail ?: current
                state.value = TimelineState(
                    latest.copy(timelineItem = latest.timelineItem.copy(likeCount = likes), interaction = latest.interaction.copy(liked = likes.likedBySender)),
                )
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    fun showLikes(fragment: Fragment, components: SocialComponentsView) {
        val count = detail?.timelineItem?.likeCount?.count ?: 0
        Toast.makeText(fragment.requireContext(), fragment.resources.getQuantityString(R.plurals.timeline_likes, count, count), Toast.LENGTH_SHORT).show()
    }

    fun shareChange(components: SocialComponentsView, fragment: Fragment) {
        val item = detail?.timelineItem ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.text.orEmpty())
        fragment.startActivity(Intent.createChooser(send, null))
    }

    /** Bookmarks the item on the server, or takes the bookmark back. */
    fun bookmarkChange(components: SocialComponentsView) {
        val current = detail ?: return
        val item = current.timelineItem
        viewModelScope.launch {
            try {
                val type = TargetTypeEnum.TIMELINE_ITEM.value
                val response = if (item.isBookmarked) api.unbookmark(type, item.id) else api.bookmark(type, item.id)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                val latest = detail ?: current
                state.value = TimelineState(latest.copy(timelineItem = latest.timelineItem.copy(isBookmarked = !item.isBookmarked)))
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }

    fun subscriptionChange(fragment: Fragment) = openSubscriptionSelection()

    /** Subscribes the user to the item's updates on the server, or ends the subscription. */
    fun openSubscriptionSelection() {
        val current = detail ?: return
        val item = current.timelineItem
        viewModelScope.launch {
            try {
                val response = if (item.isSubscribed) api.unsubscribeTimelineItem(item.id) else api.subscribeTimelineItem(item.id)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                val latest = detail ?: current
                state.value = TimelineState(latest.copy(timelineItem = latest.timelineItem.copy(isSubscribed = !item.isSubscribed)))
            } catch (e: Exception) {
                Timber.w(e)
                (if (item.isSubscribed) onUnsubscribedError else onSubscribedError).value = Unit
            }
        }
    }

    /** Tells the server when the user read the item ([time]; 0 while it is shown), also as the screen closes. */
    fun markRead(time: Long) {
        val id = savedStateHandle.get<String>("timelineItemId") ?: return
        viewModelScope.launch(kotlinx.coroutines.NonCancellable) {
            try {
                val response = api.markTimelineItemRead(id, time)
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /** Emits [id] on the availability of [type] once the server still has it. */
    fun markReadAfterNavigation(id: String, type: TimelineItemType) {
        viewModelScope.launch {
            try {
                if (!api.getSender(id).isSuccessful) return@launch
                when (type) {
                    TimelineItemType.COMMUNITY -> communityAvailability.value = id
                    TimelineItemType.PAGE -> pageAvailability.value = id
                    else -> eventAvailability.value = id
                }
            } catch (e: Exception) {
                errorHandler.onError(e)
            }
        }
    }
}
