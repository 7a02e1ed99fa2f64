package app.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemHolder
import app.list.ListItem

/**
 * A paged list adapter: [differ] holds the pages and tells the adapter what changed; rows get
 * click listeners through [setItemClickListener].
 */
abstract class ItemAdapterBase(
    diffCallback: DiffUtil.ItemCallback<ListItem>,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ItemHolder>() {
    @Suppress("LeakingThis")
    val differ = AsyncPagedListDiffer(this, diffCallback)

    fun submitList(list: PagedList<out ListItem>?) {
        @Suppress("UNCHECKED_CAST")
        differ.submitList(list as PagedList<ListItem>?)
    }

    fun setItemClickListener(holder: ItemHolder, onClick: () -> Unit) {
        holder.itemView.setOnClickListener { onClick() }
    }

    override fun getItemCount(): Int = differ.itemCount
}
