/*
 * Channel list screen that builds its adapter from injected renderers and, once the view exists,
 * attaches a selection tracker to the list. The same tracker is observed by a ChannelCountUpdater
 * and handed to the adapter. Back presses are then consumed while that updater reports a count
 * above zero.
 */
package app.channels2

import Pc.b_2

import android.os.Bundle
import android.view.View

import app.liststate.SavedListState
import app.messaging.DayDateRenderer
import app.messaging.MessageHolder
import app.selection.ListState

import javax.inject.Inject

class ChannelsFragment : AbstractChannelFragment() {

    @Inject
    lateinit var dateDayRendererWithTime: DayDateRenderer

    @Inject
    lateinit var channelPreviewMessageRenderer : MessageHolder

    @Inject
    lateinit var markwon: b_2

    /**
     * Lazy, so it is first built on access after injection has filled the lateinit renderers;
     * reading it earlier throws.
     */
    override val adapter: ChannelsAdapter by lazy { ChannelsAdapter(SavedListState(listStateStore), this, imageLoader, dateDayRendererWithTime, channelPreviewMessageRenderer, markwon) }

    /**
     * Shares the single lazily created adapter instance, so the updater and the list see the same
     * adapter.
     */
    private val backStack by lazy {
        ChannelCountUpdater(adapter, this,  featureManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracker setup runs only when at least one navigation flag is true; otherwise the adapter
        // keeps no tracker from here.
        if (!vm.disposable.hasNavigation() && !vm.disposable.isMobileNavigation()) return

        // Builds the selection tracker of the channel list and hooks it into the list's touch events
        val channelsAdapter = adapter
        val tracker = ListState()
        binding.channelsFragmentRecyclerView.addOnItemTouchListener(
            ChannelRecyclerViewHelper(binding.channelsFragmentRecyclerView, tracker),
        )

        // The observer is registered before the tracker is given to the adapter, so it is already
        // attached when the adapter first uses the tracker.
        val observer = backStack
        tracker.addObserver(observer)
        channelsAdapter.listState = tracker
    }

    override fun handleBackPressed(): Boolean {
        // A positive count makes the back press be consumed here: release runs and true tells the
        // caller it was handled; at zero, false lets default handling proceed.
        return if (backStack.currentChannelCount > 0) {
            backStack.release()
            true
        } else {
            false
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
