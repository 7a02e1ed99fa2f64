package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import communities.CommunityClickListener
import items.CommunityItem
import items.PageItem
import pages.PageClickListener

/**
 * The search field and the communities and pages found; a tap goes to the hosting screen as a
 * CommunityClickListener or PageClickListener.
 */
class SearchResultsFragment : Fragment(R.layout.fragment_search_results) {

    private val viewModel: SearchViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ResultsAdapter { item ->
            when (item) {
                is CommunityItem -> (activity as? CommunityClickListener)?.onCommunityClicked(item)
                is PageItem -> (activity as? PageClickListener)?.onPageClicked(item)
            }
        }
        val list = view.requireViewById<RecyclerView>(R.id.search_results)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.requireViewById<EditText>(R.id.search_query).doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        viewModel.searchState.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    class ResultsAdapter(val onClick: (Any) -> Unit) : RecyclerView.Adapter<ResultsAdapter.Holder>() {
        private var items: List<Any> = emptyList()

        fun submit(results: List<Any>) {
            items = results
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_search_result, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = when (item) {
                is CommunityItem -> item.displayName
                is PageItem -> item.displayName
                else -> item.toString()
            }
            holder.kind.setText(if (item is CommunityItem) R.string.search_kind_community else R.string.search_kind_page)
            holder.itemView.setOnClickListener { onClick(item) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.requireViewById(R.id.search_result_title)
            val kind: TextView = view.requireViewById(R.id.search_result_kind)
        }
    }
}
