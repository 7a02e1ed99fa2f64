/*
 * Shows the detail screen for one timeline item: a header fragment chosen by item type above a
 * bottom-sheet comments fragment with like, share, bookmark and subscribe controls. onCreate wires
 * the toolbar, the view model's observers and the social click listeners, then calls loadDetails;
 * each TimelineState the view model emits goes through applyState, which resizes the sheet,
 * refreshes the social controls and swaps the header fragment. currentDetail holds the latest
 * detail so later steps read the same item. Read status is marked with 0 on resume and with the
 * current time on pause, but only when the readStatus feature is enabled.
 */
package com.quaranix.messenger.android.feature.home.timeline.details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import app.activity.hilt.HiltBaseActivity
import callback.MessageSender
import app.timeline.viewmodel.TimelineCallbackRunner
import com.quaranix.messenger.android.databinding.ActivityTimelineDetailsBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import delegate.viewBinding
import event.TimelineItemEvent
import java.util.Calendar
import app.channels.UrlClickListener
import app.data.model.PollState
import model.TimelineDetail
import app.data.model.WikiModel
import timelinedetails.ContainerDetailFragment
import timelinedetails.EventDetailFragment
import timelinedetails.GenericDetailFragment
import timelinedetails.InsertionAdapter
import timelinedetails.PostDetailFragment
import timelinedetails.StoryPostDetailFragment
import timelinedetails.TimelineState
import timelinedetails.TimelineViewModel
import timelinedetails.WikiDetailFragment
import util.dpToPx
import com.quaranix.messenger.android.R

class TimelineDetailsActivity : HiltBaseActivity(26), UrlClickListener, TimelineCallbackRunner, InsertionAdapter, MessageSender {

    /**
     * Binding for the activity layout; its fragmentContainer is both the comments host and the
     * view the BottomSheetBehavior is attached to.
     */
    val binding by viewBinding(ActivityTimelineDetailsBinding::bind)
    private val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    val viewModel by viewModels<TimelineViewModel>()
    /**
     * Set on every state that carries a detail, before anything reads it, so the social setup
     * below sees the same item just applied.
     */
    var currentDetail: TimelineDetail? = null

    /**
     * Does nothing when the state has no detail; otherwise each call replaces the header fragment
     * with a new instance and reapplies all social settings, so it must tolerate repeated calls.
     */
    fun applyState(state: TimelineState) {
        val detail = state.detail
        if (detail != null) {
            val timelineItem = detail.timelineItem
            currentDetail = detail
            // For comments the whole sheet sizing and button block is skipped, and the social
            // components are hidden further below.
            if (!viewModel.isComment) {
                val canComment = timelineItem.permissions?.comment == true
                val canLike = timelineItem.permissions?.like == true
                val isRestricted = timelineItem.isRestricted == true
                val isCommentsHidden = timelineItem.isCommentsHidden == true
                val likeCount = timelineItem.likeCount?.count ?: 0
                val commentCount = timelineItem.commentCount ?: 0
                val container = binding.fragmentContainer
                val layoutParams = container.layoutParams
                // Because && binds tighter than ||, the middle case means "nothing to do at all,
                // or restricted". Example: canComment true and not restricted gives MATCH_PARENT;
                // restricted gives 0 regardless of permissions; canComment false, canLike true
                // gives 88 dp.
                layoutParams.height = if (canComment && !isRestricted) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else if (!canComment && !canLike && !socialFeatures.isShareEnabled() || isRestricted) {
                    0
                } else {
                    container.dpToPx(88)
                }
                // Hidden comments remove the whole container from layout, independent of the
                // height chosen above.
                container.visibility = if (isCommentsHidden) View.GONE else View.VISIBLE
                // comments fragment
                val commentsFragment = supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment?
                if (commentsFragment != null) {
                    // The nullable cast lets this block be skipped when no comments fragment is
                    // attached; the later casts in this method are not guarded this way.
                    commentsFragment.bindTimelineItem(timelineItem)
                    val components = commentsFragment.binding.socialComponents
                    components.binding.restrictedHint.visibility = if (isRestricted) View.VISIBLE else View.GONE
                    components.binding.shareButton.visibility =
                        if (!isRestricted && commentsFragment.socialFeatures.isShareEnabled()) View.VISIBLE else View.GONE
                    val bookmarkButton = components.binding.bookmarkButton
                    bookmarkButton.visibility =
                        if (!isRestricted && commentsFragment.socialFeatures.isBookmarkEnabled()) View.VISIBLE else View.GONE
                    // bookmarked / not bookmarked icon
                    bookmarkButton.setImageResource(if (timelineItem.isBookmarked) R.drawable.ic_timeline_bookmarked else R.drawable.ic_timeline_bookmark)
                    val subscribeButton = components.binding.subscribeButton
                    subscribeButton.visibility = if (!isRestricted && viewModel.features.isSubscriptionEnabled()) View.VISIBLE else View.GONE
                    subscribeButton.setText(if (timelineItem.isSubscribed) com.quaranix.messenger.android.R.string.timeline_subscribed else com.quaranix.messenger.android.R.string.timeline_subscribe)
                    // Counters fall back to 0 when the item carries no like or comment count.
                    components.updateCounters(likeCount, commentCount, container)
                }
            }

            // Example: a POST that carries a sharedItem gets GenericDetailFragment, a POST without
            // one gets PostDetailFragment; any type not listed also gets GenericDetailFragment.
            val detailFragment = when (timelineItem.timelineItemType) {
                TimelineItemType.COMMUNITY, TimelineItemType.PAGE -> ContainerDetailFragment()
                TimelineItemType.EVENT -> EventDetailFragment()
                TimelineItemType.POST, TimelineItemType.PRAISE ->
                    if (timelineItem.sharedItem != null) GenericDetailFragment() else PostDetailFragment()
                TimelineItemType.WIKI -> WikiDetailFragment()
                TimelineItemType.STORY_POST -> StoryPostDetailFragment()
                else -> GenericDetailFragment()
            }
            // detail content container
            supportFragmentManager.beginTransaction()
                .replace(R.id.screen_container_header, detailFragment)
                .commit()

            // This cast and the one below expect a CommentsFragment in R.id.comments_fragment.
            if (viewModel.isCommsPost) {
                (supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment)
                    .binding.socialComponents.setShareAllowed(false)
            }
            if (viewModel.isComment) {
                (supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment)
                    .binding.socialComponents.visibility = View.GONE
            }
            viewModel.loadSocialInfo(timelineItem)

            // currentDetail was assigned from detail above, so the null checks here fall through
            // to the detail's own values; a null commentCount stays 0.
            val fragment = supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment
            val components = fragment.binding.socialComponents
            val current = currentDetail
            val isLiked = current != null && current.interaction.liked
            val isLikeable = current != null && current.interaction.likeable
            val likeResponse = current?.timelineItem?.likeCount
            var comments = 0
            if (current != null) {
                val count = current.timelineItem.commentCount
                if (count != null) {
                    comments = count
                }
            }
            components.setupSocial(
                isLiked,
                isLikeable,
                likeResponse,
                comments,
                fragment.binding,
                fragment.commentsViewModel.socialOptions()
            ) {
                // The callback passed to setupSocial runs the same like toggle as the like button
                // listener set in onCreate.
                viewModel.likeChange(fragment.binding.socialComponents, fragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A sub-comment deep link opens its target before the rest of the screen is wired; a
        // missing mainCommentId is passed on as null.
        if (intent.getBooleanExtra("openSubComment", false)) {
            val commentId = intent.getStringExtra("mainCommentId")
            router.openSubComment(commentId, false, true)
        }

        setSupportActionBar(toolbarBinding.toolbar)
        toolbarBinding.navIcon.setOnClickListener {
            onBackPressed()
        }

        // Every emitted state is rendered through applyState; this observer must exist before
        // loadDetails so its result is shown.
        viewModel.timelineViewState.observe(this) {
            applyState(it)
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment
        // These three observers use the comments fragment as lifecycle owner, so they stop when
        // that fragment's lifecycle ends rather than the activity's.
        viewModel.onUriSelected.observe(fragment) { uri ->
            fragment.onUriSelected(uri)
        }
        viewModel.openFilePickerEvent.observe(fragment) {
            fragment.openFilePicker()
        }
        viewModel.openMediaPickerEvent.observe(fragment) {
            fragment.openMediaPicker()
        }

        // The click listener on the whole social component row toggles subscription only when the
        // feature is on and the screen is not a comment.
        if (viewModel.features.isSubscriptionEnabled() && !viewModel.isComment) {
            fragment.binding.socialComponents.setOnClickListener {
                viewModel.subscriptionChange(fragment)
            }
        }

        val components = fragment.binding.socialComponents
        components.setOnLikeClickListener {
            viewModel.likeChange(components, fragment)
        }
        components.setOnLikeCountListener {
            viewModel.showLikes(fragment, components)
        }
        components.setOnShareClickListener {
            viewModel.shareChange(components, fragment)
        }
        components.setOnToggleSubscriptionClickListener {
            viewModel.openSubscriptionSelection()
        }
        components.setOnToggleBookmarkClickListener {
            viewModel.bookmarkChange(components)
        }

        // COLLAPSED passes the outer check but has no branch in the when, so only DRAGGING changes
        // the sheet height.
        BottomSheetBehavior.from(binding.fragmentContainer).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_DRAGGING) {
                        when (newState) {
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Example: with the keyboard hidden, dragging shrinks the sheet to
                                // 88 dp; with it visible the sheet keeps full height.
                                val height = if (!fragment.isKeyboardVisible) {
                                    binding.fragmentContainer.dpToPx(88)
                                } else {
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                }
                                binding.fragmentContainer.layoutParams.height = height
                            }
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        viewModel.loadDetails()

        viewModel.noCommentPermissions.observe(this) {
            this.showError()
        }
        // noLikePermissions is nullable, so this observer is only registered when it exists.
        viewModel.noLikePermissions?.observe(this) {
            this.showError()
        }
        viewModel.onSubscribedError.observe(this) {
            this.showError()
        }
        viewModel.onUnsubscribedError.observe(this) {
            this.showError()
        }
    }

    /**
     * Any failure while opening the link is passed to the view model's error handler instead of
     * propagating.
     */
    override fun openUrl(url: String) {
        try {
            navigator.openUrl(url)
        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        }
    }

    override fun sendMessage(sender: WikiModel) {
        try {
            router.openChat(sender)
        } catch (e: Exception) {
            viewModel.errorHandler.onError(e)
        }
    }

    /**
     * Opens the linked community, page or event once its availability LiveData emits, and
     * separately marks it read after navigation when the attachment carries an href.
     */
    fun openLinkedItem(timelineItem: PollState) {
        try {
            when (timelineItem.timelineItemType) {
                TimelineItemType.COMMUNITY -> {
                    // Clearing earlier observers first keeps repeated calls from stacking
                    // observers that would each open the destination.
                    viewModel.communityAvailability.removeObservers(this)
                    viewModel.communityAvailability.observe(this) {
                        router.openCommunity(timelineItem)
                    }
                    val communityId = timelineItem.parentAttachment?.community?.link?.data?.href
                    // The href is passed as the id; when any link part is null the mark-read call
                    // is skipped.
                    communityId?.let { viewModel.markReadAfterNavigation(it, TimelineItemType.COMMUNITY) }
                }
                TimelineItemType.PAGE -> {
                    viewModel.pageAvailability.removeObservers(this)
                    viewModel.pageAvailability.observe(this) {
                        router.openPage(timelineItem)
                    }
                    val pageId = timelineItem.parentAttachment?.page?.link?.data?.href
                    pageId?.let { viewModel.markReadAfterNavigation(it, TimelineItemType.PAGE) }
                }
                TimelineItemType.EVENT -> {
                    viewModel.eventAvailability.removeObservers(this)
                    viewModel.eventAvailability.observe(this) {
                        router.openEvent(timelineItem)
                    }
                    timelineItem.parentAttachment?.event?.href?.let {
                        viewModel.markReadAfterNavigation(
                            it,
                            TimelineItemType.EVENT
                        )
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // On failure an observer on popularTimelineError is registered, so the error shows
            // when that LiveData emits.
            this.observeErrors()
        }
    }

    fun observeErrors() {
        viewModel.popularTimelineError.observe(this) {
            showError()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.features.readStatus.isEnabled()) {
            // Resume marks read with 0L, while pause passes the current time.
            viewModel.markRead(0L)
        }
        // The tracked screen name distinguishes comms posts from ordinary timeline posts.
        val trackingScreenName = if (viewModel.isCommsPost)
            "Comms post detail"
        else "Timeline post detail"
        viewModel.trackingHelper.trackScreenView(trackingScreenName)
    }

    override fun onPause() {
        super.onPause()
        // The timestamp is taken before the feature check, but is only used when read status is
        // enabled.
        val timeInMillis = Calendar.getInstance().timeInMillis
        if (!viewModel.features.readStatus.isEnabled()) {
            return
        }
        viewModel.markRead(timeInMillis)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        val commentsFragment = supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment
        // The comments fragment's toggleCommentsBox callback is routed to this activity's
        // showError.
        commentsFragment.toggleCommentsBox = {
            this.showError()
        }
    }

    override fun onBackPressed() {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentContainer)
        // The first back press only collapses a full-height expanded sheet; the next one closes
        // the screen.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && binding.fragmentContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        (supportFragmentManager.findFragmentById(R.id.comments_fragment) as CommentsFragment).onBackPressed()
        super.onBackPressed()
    }

    /**
     * An inserted item triggers both a detail reload and a refresh for that item, which can
     * produce a new state for applyState.
     */
    override fun onItemInserted(timelineItem: TimelineItemEvent) {
        viewModel.loadItemDetails(timelineItem.timelineItem)
        viewModel.refreshItem(timelineItem.timelineItem)
    }
}
