/*
 * Drives the channel list's multi-select mode from the adapter's selection. Each selection change
 * updates the count label and opens or ends a support action mode on the fragment. lastCount holds
 * the previous count, so the mode starts only when the count rises from zero and ends only when it
 * falls back to zero. release and markSelectedAsRead end the mode early and clear the selection.
 */
package app.channels2

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.base.FeatureManager
import app.selection.BaseCountUpdater
import com.quaranix.messenger.android.R
import com.google.android.gms.internal.measurement.f1_2

private const val INITIAL_ITEM_COUNT = 0

class ChannelCountUpdater(
    private val channelsAdapter: ChannelsAdapter,
    private val channelListFragment: ChannelListFragment,
    featureManager: FeatureManager,
) : BaseCountUpdater() {
    /**
     * Count from the previous onSelectionChanged call; comparing against it means later changes
     * only invalidate the mode that is already open.
     */
    private var lastCount: Int = INITIAL_ITEM_COUNT
    var countView: TextView? = null
    private val primaryFeatureEnabled = featureManager.isPrimaryFeatureEnabled()
    private val secondaryFeatureEnabled = featureManager.isSecondaryFeatureEnabled()

    override fun onSelectionChanged() {
        val selection = channelsAdapter.listState?.selection
        val itemCount = selection?.size() ?: INITIAL_ITEM_COUNT
        // Zero shows an empty label rather than "0".
        countView?.text = if (itemCount > 0) itemCount.toString() else ""
        with(channelListFragment) {
            // Example: the first tap gives 1 with lastCount 0, so the mode starts; a second tap
            // gives 2 and only invalidates it.
            if (itemCount > 0 && lastCount == 0) {
                val appCompatActivity = activity as AppCompatActivity
                actionMode = appCompatActivity.startSupportActionMode(
                    f1_2(14, this@ChannelCountUpdater, selection, false)
                )
            } else if (itemCount == 0 && lastCount > 0) {
                release()
            }
            actionMode?.invalidate()
        }
        lastCount = itemCount
    }

    fun release() {
        with(channelListFragment) {
            actionMode?.finish()
            actionMode = null
        }

        channelsAdapter.listState?.clearSelection()
    }

    /** The number of selected channels as last counted. */
    val currentChannelCount: Int get() = lastCount

    fun markAsReadText(): String = channelListFragment.getString(R.string.channels_mark_as_read)

    /** The action of the action mode: the selected channels are marked as read, the mode ends. */
    fun markSelectedAsRead() {
        // Keeps the selected ids found in the adapter's current list; a null result from the
        // adapter becomes an empty list.
        val ids = channelsAdapter.filterChannelIds(channelsAdapter.listState?.selection) { true }.orEmpty()
        channelListFragment.vm.markAsRead(ids)
        release()
    }

    /** The action mode was closed (its back arrow or [release]): the selection goes with it. */
    fun onActionModeClosed() {
        channelListFragment.actionMode = null
        channelsAdapter.listState?.clearSelection()
    }
}
