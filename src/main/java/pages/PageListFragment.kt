/*
 * Shows one tab's pages in a RecyclerView fed by PagesViewModel.pages, passing each new list to a
 * ListAdapter that diffs it through DIFF. Binding the last row asks the view model for the next
 * page, and tapping a row opens that page through Navigator.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import kotlinx.coroutines.launch
import navigation.Navigator

/**
 * One tab of the pages screen: its pages, the next ones loaded when the last row shows; a tap
 * opens the page.
 */
class PageListFragment : Fragment(R.layout.fragment_page_list) {

    /**
     * viewModels() scopes this to the fragment, so each tab of the pager keeps its own list and
     * filter.
     */
    val viewModel: PagesViewModel by viewModels()

    /**
     * Read by viewModels() on first creation; the wrapped default factory is the one that carries
     * the fragment's arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    /**
     * Built with the fragment, before any view exists; the lambdas reach requireActivity and
     * lifecycleScope only when called, which is after the view is up.
     */
    private val adapter = PageAdapter(
        onClick = { page -> Navigator(requireActivity()).openPage(page.id) },
        onLastBound = { lifecycleScope.launch { viewModel.loadMore() } },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<RecyclerView>(R.id.page_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Tied to the view's lifecycle, so a recreated view subscribes again and the old observer
        // ends with the old view.
        viewModel.pages.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    class PageAdapter(
        val onClick: (PageItemResponse) -> Unit,
        val onLastBound: () -> Unit,
    ) : ListAdapter<PageItemResponse, PageViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_page, parent, false))

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val page = getItem(position)
            // Uses the display name, then the slug, then the id, so a page with neither still
            // shows its id.
            holder.name.text = page.displayName ?: page.slug ?: page.id
            holder.subscribers.text = (page.subscriberCount ?: 0).toString()
            // Set on every bind because a holder is reused for other pages.
            holder.itemView.setOnClickListener { onClick(page) }
            // Runs on each bind of the last row, even if the list stays short; loadMore returns
            // early once lastPageReached is set. After an append, the old last row is no longer
            // last.
            if (position == itemCount - 1) onLastBound()
        }
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.page_name)
        val subscribers: TextView = view.requireViewById(R.id.page_subscriber_count)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<PageItemResponse>() {
            // Rows match by id; content equality uses PageItemResponse's equals, so any changed
            // field rebinds the row.
            override fun areItemsTheSame(oldItem: PageItemResponse, newItem: PageItemResponse) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PageItemResponse, newItem: PageItemResponse) = oldItem == newItem
        }
    }
}
