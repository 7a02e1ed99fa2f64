/*
 * Provides one paging boundary callback for several list screens, where kind decides which view
 * model owner must be and how it reacts. When the last loaded item is reached, it calls that view
 * model's load-more or load-older method inside a coroutine. Only kinds 4 and 5 handle the front
 * item; the other kinds pass it to the superclass. If the owner's type does not match the kind,
 * the cast throws ClassCastException.
 */
package communities

import androidx.lifecycle.viewModelScope
import chat.ChatViewModel
import entries.FeedEntry
import entries.TimelineEntry
import events.EventItem
import events.EventsViewModel
import feed.FeedObserver
import feed.FeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import members.MemberItem
import members.MembersViewModel
import model.MessageEntry
import pages.PageItem
import pages.PagesViewModel
import paging.ListBoundaryCallback
import repository.SortingField
import repository.TimelineQuery
import timeline.TimelineType
import app.timeline.viewmodel.TimelineViewModel
import viewmodel.BaseViewModel

class PagedBoundaryCallback(val owner: BaseViewModel, val kind: Int) : ListBoundaryCallback<Any>() {
    override fun onItemAtFrontLoaded(itemAtFront: Any) {
        when (kind) {
            4 -> {
                itemAtFront as FeedEntry

                val feedViewModel = owner as FeedViewModel

                // The observers map is keyed by query, and the containsKey checks below keep each
                // query from gaining a second observeForever registration.
                val pageCallbacks = feedViewModel.observers
                val timelineRepository = feedViewModel.timelineRepository
                val timelineType = feedViewModel.timelineType

                // Each personal timeline query is observed only once
                if (timelineType == TimelineType.PERSONAL_TIMELINE) {
                    val key = TimelineQuery("", null, null, SortingField.LATEST)

                    if (!pageCallbacks.containsKey(key)) {
                        val callback = pageCallbacks[key] ?: FeedObserver(feedViewModel, 2)
                        // observeForever has no lifecycle owner, so the observer stays registered
                        // until it is removed explicitly; storing it in the map is what the
                        // containsKey check relies on.
                        timelineRepository.timeline(key).observeForever(callback)
                        pageCallbacks[key] = callback
                    }
                }

                if (timelineType == TimelineType.PERSONAL_TIMELINE) {
                    // This query differs from the one above only by POPULAR sorting, and it gets
                    // its own FeedObserver kind.
                    val key = TimelineQuery("", null, null, SortingField.POPULAR)

                    if (!pageCallbacks.containsKey(key)) {
                        val callback = pageCallbacks[key] ?: FeedObserver(feedViewModel, 1)
                        timelineRepository.timeline(key).observeForever(callback)
                        pageCallbacks[key] = callback
                    }
                }
            }
            5 -> {
                itemAtFront as MessageEntry

                val viewModel = owner as ChatViewModel

                // Only the first front load records firstItemKey, the createdAt of that message,
                // and then sets the flag to true. Later front loads, or a flag that is still null,
                // leave the key unchanged.
                viewModel.isLoadingPrevious.value = false
                viewModel.isFirstItemLoaded.run {
                    if (value == false) {
                        viewModel.firstItemKey.value = itemAtFront.message.createdAt
                        value = true
                    }
                }
            }
            else -> super.onItemAtFrontLoaded(itemAtFront)
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: Any) {
        when (kind) {
            0 -> {
                itemAtEnd as CommunityItem

                val viewModel = owner as CommunitiesViewModel
                // UpdateLocalTypeAction uses the number of communities already stored for the
                // local type as the offset of the next load.
                viewModel.launch(block = UpdateLocalTypeAction(viewModel))
            }
            1 -> {
                itemAtEnd as PageItem

                val viewModel = owner as PagesViewModel
                // Pages load on Dispatchers.IO within viewModelScope, while the other kinds use
                // the owner's own launch.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadMore()
                }
            }
            2 -> {
                itemAtEnd as TimelineEntry

                val viewModel = owner as TimelineViewModel
                viewModel.launch { viewModel.loadMore() }
            }
            3 -> {
                itemAtEnd as MemberItem

                val viewModel = owner as MembersViewModel
                viewModel.launch {
                    viewModel.loadMore()
                }
            }
            4 -> {
                itemAtEnd as FeedEntry

                val viewModel = owner as FeedViewModel
                viewModel.launch {
                    viewModel.loadMore()
                }
            }
            5 -> {
                itemAtEnd as MessageEntry

                val viewModel = owner as ChatViewModel
                viewModel.launch {
                    // Chat and events pass the end item to their load call, while the other kinds
                    // call loadMore with no argument.
                    viewModel.loadOlder(itemAtEnd)
                }
            }
            else -> {
                // Any kind not listed above is treated as an events list, so owner must be an
                // EventsViewModel.
                itemAtEnd as EventItem

                val viewModel = owner as EventsViewModel
                viewModel.launch {
                    viewModel.loadMore(itemAtEnd)
                }
            }
        }
    }
}
