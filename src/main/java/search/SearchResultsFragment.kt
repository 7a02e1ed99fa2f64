/*
 * Runs a search over every SearchDomain as the user types and shows all the hits in one list. Each
 * text change stores the term and hands it to one app.dispatch.SearchViewModel per domain. Each
 * text change, and each change in a domain's results, rebuilds the merged list into the
 * activity-scoped searchState. The list observes searchState and redraws, and a tap goes to the
 * host activity if it implements the matching listener.
 */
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.SubscriptionRepository
import app.di.AppGraph
import app.feed.SubscribedPage
import app.onboarding.ErrorViewModel
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.search.SearchDomain
import communities.CommunitiesRepository
import communities.CommunityClickListener
import items.CommunityItem
import items.PageItem
import pages.PageClickListener

/**
 * The search field and the communities and pages found (the first page of each domain's paged
 * search, app.dispatch.SearchViewModel, into the screen's searchState); a tap goes to the hosting
 * screen as a CommunityClickListener or PageClickListener.
 */
class SearchResultsFragment : Fragment(R.layout.fragment_search_results) {

    /**
     * Scoped to the activity, so searchState outlives this fragment's view and is shared with
     * anything else in the activity that reads it.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    /** The paged search of each domain, communities first. */
    private val domains by lazy { SearchDomain.entries.map(::domainSearch) }

    /**
     * The field's text as last typed. A blank term clears the list even while the domains still
     * hold results.
     */
    private var term = ""

    /**
     * Stored in this fragment's ViewModelStore under domain.name, so each domain gets its own
     * instance and keeps it for as long as the fragment does. The factory runs only when that key
     * is still empty.
     */
    private fun domainSearch(domain: SearchDomain): app.dispatch.SearchViewModel = ViewModelProvider(this, viewModelFactory {
        initializer {
            app.dispatch.SearchViewModel(domain, app.dispatch.SearchViewModel.SearchRepository(
                AppGraph.get(CommunitiesRepository::class.java), AppGraph.get(SubscriptionRepository::class.java)),
                AppGraph.get(ErrorViewModel::class.java))
        }
    })[domain.name, app.dispatch.SearchViewModel::class.java]

    /** What the domains found for the current term, as the list shows it. */
    private fun showResults() {
        // Joins the domains' current results in SearchDomain.entries order and skips null entries.
        // Every other entry must be a SearchItem or the cast throws. A SubscribedPage becomes a
        // PageItem; with id "p1", no display name and no subscriber count it becomes
        // PageItem("p1", "p1", 0). Any other item is passed on as it is.
        viewModel.searchState.value = if (term.isBlank()) emptyList() else domains.flatMap { domain ->
            domain.results.value.orEmpty().filterNotNull().map { found ->
                when (val item = (found as SearchItem).item) {
                    is SubscribedPage -> PageItem(item.item.id, item.item.displayName ?: item.item.id, item.item.subscriberCount ?: 0)
                    else -> item
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tap is dropped if the activity lacks the listener, and items of any other type are
        // ignored.
        val adapter = ResultsAdapter { item ->
            when (item) {
                is CommunityItem -> (activity as? CommunityClickListener)?.onCommunityClicked(item)
                is PageItem -> (activity as? PageClickListener)?.onPageClicked(item)
            }
        }
        val list = view.requireViewById<RecyclerView>(R.id.search_results)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // A blank term is not sent to the domains, so they keep the last query, but showResults
        // still empties the list.
        view.requireViewById<EditText>(R.id.search_query).doAfterTextChanged { text ->
            term = text?.toString().orEmpty()
            if (term.isNotBlank()) domains.forEach { it.query.value = term }
            showResults()
        }
        // Any domain that reports results rebuilds the whole merged list, not only its own part.
        domains.forEach { it.results.observe(viewLifecycleOwner) { showResults() } }
        viewModel.searchState.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    /**
     * Holds no diffing, so every submit redraws all the rows.
     */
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
            // Kinds other than CommunityItem and PageItem show their toString().
            holder.title.text = when (item) {
                is CommunityItem -> item.displayName
                is PageItem -> item.displayName
                else -> item.toString()
            }
            // Anything that is not a CommunityItem is labelled as a page.
            holder.kind.setText(if (item is CommunityItem) R.string.search_kind_community else R.string.search_kind_page)
            // Set again at each bind so that a reused row reports the item it shows now.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.requireViewById(R.id.search_result_title)
            val kind: TextView = view.requireViewById(R.id.search_result_kind)
        }
    }
}
