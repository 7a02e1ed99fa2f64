/*
 * Adapter for the paged channel list. It creates ChannelViewHolder rows, binds items from the
 * differ's current list and holds the ListState that ChannelCountUpdater reads. Loaded items get
 * view type 1 and a click handler, while placeholder positions that are not yet loaded get -1 and
 * none. Stable ids come from channel id hash codes.
 */
package app.channels2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import app.adapter.ItemAdapterBase
import app.channels.ChannelDiffCallback
import app.data.model.ChannelListItem
import app.image.ImageLoader
import app.list.ItemHolder
import app.list.ListItem
import app.messaging.DayRenderer
import app.messaging.MessageRenderer
import app.selection.ListState
import app.selection.SelectionSet
import app.ui.binding.ItemChannelBinding
import com.quaranix.messenger.android.R
import io.noties.markwon.Markwon

open class ChannelsAdapter(
    private val channelClickHandler: ChannelClickHandler,
    lifecycleOwner: LifecycleOwner,
    private val imageLoader: ImageLoader,
    private val dayRenderer: DayRenderer,
    private val messageRenderer: MessageRenderer,
    private val markwon: Markwon,
) : ItemAdapterBase(
    DIFF_CALLBACK, lifecycleOwner,
) {
    /**
     * Holders capture this value when they are created, so it has to be set before rows are
     * inflated for selection highlighting to work.
     */
    var listState: ListState? = null

    init {
        // Stable ids let RecyclerView match rows across updates using getItemId.
        setHasStableIds(true)
    }

    /**
     * Returns null when the differ has no list. Otherwise it returns, in list order, the ids of
     * current items that are in the selection and pass predicate, so selected ids not present in
     * the list are dropped.
     */
    fun filterChannelIds(selection: SelectionSet?, predicate: (ChannelListItem) -> Boolean): List<String>? {
        val idsList = selection?.toList()
        val currentList = differ.currentList ?: return null

        return currentList
            .filter { item ->
                val channelListItem = item as ChannelListItem
                idsList != null && idsList.contains(channelListItem.id) && predicate(channelListItem)
            }
            .map { (it as ChannelListItem).id }
    }

    fun bindItemHolder(holder: ItemHolder, position: Int) {
        holder.bind(differ.getItem(position) as ListItem?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind =
            ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val context = parent.context
        // Selected rows get darkBlue at alpha 25 of 255, about 10% opacity; other rows get
        // lightBlue.
        bind.root.backgroundTintList = ColorStateList(
            /* states = */ arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ), /* colors = */
            intArrayOf(
                ColorUtils.setAlphaComponent(context.getColor(R.color.darkBlue), 25),
                context.getColor(R.color.lightBlue)
            )
        )
        return when (viewType) {
            1 -> ChannelViewHolder(
                bind,
                imageLoader,
                dayRenderer,
                messageRenderer,
                markwon,
                listState
            ).also { holder ->
                setItemClickListener(holder) {
                    // channelItem is read at click time, so the handler receives the item
                    // currently bound to the row, and nothing happens before a bind.
                    holder.channelItem?.let { channelClickHandler.onChannelClicked(it) }
                }
            }

            else -> {
                ChannelViewHolder(
                    bind,
                    imageLoader,
                    dayRenderer,
                    messageRenderer,
                    markwon,
                    listState
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (differ.getItem(position) as ChannelListItem?) {
            // A null item is a placeholder for a row that has not loaded yet.
            null -> -1
            else -> 1
        }
    }

    companion object {
        val DIFF_CALLBACK = ChannelDiffCallback()
    }

    override fun getItemId(position: Int): Long {
        // Placeholder positions all report id 0.
        return ((differ.getItem(position) as ChannelListItem?)?.id?.hashCode() ?: 0).toLong()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        bindItemHolder(holder, position)
    }
}
