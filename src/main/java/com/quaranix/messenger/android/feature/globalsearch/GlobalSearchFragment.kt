/*
 * Builds the search tab's field and result list in code and runs one search for each change of
 * text. Each edit sends the text to the HomeActivity's searchQuery, collapses the expanded
 * sections and calls search. search cancels the running job, then shows either the recent
 * searches, for a blank query, or database matches read on the IO dispatcher, and submits them to
 * the adapter's pager. The click listeners, the text watcher and search all share query and
 * expanded. onCreateView must assign adapter before onViewCreated's first search, which reads it.
 */
package com.quaranix.messenger.android.feature.globalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import app.data.model.ContactEntity
import app.di.AppGraph
import app.search.ui.ContactMapper
import app.search.ui.LoadStateHolder
import app.search.ui.RecentSearchesRepository
import app.search.ui.SearchAction
import app.search.ui.SearchResultsAdapter
import app.search.ui.SearchViewModel
import app.search.ui.ShowAllClickListener
import app.store.ContactQuery
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import data.TranslationsRepository
import image.ImageLoader
import items.ContactItem
import items.ConversationItem
import items.HeaderItem
import items.PagingButtonItem
import items.RecentSearchesItem
import items.ResultItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.SharedPrefsStorage

/**
 * The search tab: the typed query goes to the home toolbar's search state and searches the synced
 * chats and colleagues (SearchResultsAdapter: a section each, its first [SECTION_ROWS] rows and a
 * "show all" button). With no query the recent searches show; a submitted query, or one whose
 * colleague was opened, is kept among them; the clear button is SearchAction kind 1.
 */
class GlobalSearchFragment : SearchViewModel() {

    /**
     * Set in onCreateView. search submits to its pager, so a search run before that fails on the
     * uninitialised property.
     */
    lateinit var adapter: SearchResultsAdapter
    /**
     * The last query search ran, already trimmed. The click listeners reuse it to rerun the search
     * or to remember it.
     */
    private var query = ""
    /**
     * Title resource ids of the sections shown in full. A new text empties it, and a show-all
     * click adds one.
     */
    private val expanded = HashSet<Int>()
    private var running: Job? = null
    private val recent by lazy {
        RecentSearchesRepository(RecentSearchesRepository.Preferences(AppGraph.get(SharedPrefsStorage::class.java).sharedPreferences))
    }
    override val binding by lazy { Binding(LinearLayout(requireContext())) }
    override val viewModel by lazy {
        object : Model {
            override val featureToggles = FeatureToggles { true }
            override val searchResults = MutableLiveData<List<ResultItem>>()
            override val repository = recent
            override val recentSearches = MutableStateFlow(recent.loadRecentSearches())
            override val recentViewedSearches = MutableStateFlow(loadRecentViewedSearches())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val field = EditText(context)
        field.setHint(R.string.global_search_hint)
        field.isSingleLine = true
        field.imeOptions = EditorInfo.IME_ACTION_SEARCH
        adapter = SearchResultsAdapter(
            AppGraph.get(TranslationsRepository::class.java),
            AppGraph.get(ImageLoader::class.java),
            ShowAllClickListener { item, _ ->
                if (item is PagingButtonItem) {
                    // The button's sectionRes is the title that section() checks, so rerunning the
                    // same query lists every row of that section.
                    expanded.add(item.sectionRes)
                    search(query)
                } else if (item is ConversationItem) {
                    remember(query)
                    startActivity(android.content.Intent(context, com.quaranix.messenger.android.feature.channel.GroupChannelActivity::class.java).putExtra("channelId", item.channelId))
                }
            },
            ContactMapper { item ->
                remember(query)
                navigator().openContact(item.contactId, true)
            },
        )
        adapter.loadStateHolder = LoadStateHolder().apply {
            onSearch = { field.setText(it) }
            onClear = {
                SearchAction(this@GlobalSearchFragment, 1).invoke()
                search(query)
            }
        }
        field.doAfterTextChanged { text ->
            (activity as? HomeActivity)?.viewModel?.searchQuery?.value = text?.toString()
            // A new text collapses every section again, so each starts at SECTION_ROWS rows.
            expanded.clear()
            search(text?.toString().orEmpty())
        }
        // The keyboard's search action only stores the current query, since results already follow
        // each edit. It returns true to consume the action.
        field.setOnEditorActionListener { _, _, _ -> remember(query); true }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(field, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        search(query)
    }

    /** Lists what [text] finds, or the recent searches while it is blank. */
    fun search(text: String) {
        // The text is trimmed, so "  " counts as blank and lists the recent searches, and remember
        // never stores surrounding spaces.
        query = text.trim()
        running?.cancel()
        // The job is bound to the view's lifecycle, so it ends with the view. viewLifecycleOwner
        // throws if search is called while there is no view.
        running = viewLifecycleOwner.lifecycleScope.launch {
            val rows = if (query.isEmpty()) {
                val searches = viewModel.recentSearches.value.sorted()
                if (searches.isEmpty()) emptyList() else listOf<ResultItem>(RecentSearchesItem(searches))
            } else withContext(Dispatchers.IO) { results(query) }
            // PagingData.from wraps the finished list as one static page, so no more pages load on
            // scroll.
            adapter.pager.submitData(viewLifecycleOwner.lifecycle, PagingData.from(rows))
        }
    }

    /** Keeps [text] among the recent searches. */
    private fun remember(text: String) {
        if (text.isEmpty()) return
        // The text is added to the searches as loaded now. The list is then passed under the key
        // "recent_searches" and set on recentSearches, which a blank search lists in sorted order.
        val searches = recent.loadRecentSearches() + text
        recent.preferences.v("recent_searches", searches).D()
        viewModel.recentSearches.value = searches
    }

    private fun results(text: String): List<ResultItem> {
        val database = AppGraph.get(CoyoDatabase::class.java)
        // Finds channel names that contain the text anywhere, ordered without regard to case. In
        // SQLite's LIKE, a % or _ in the text acts as a wildcard and ASCII letters match in either
        // case. A null name becomes an empty title.
        val chats = database.query("SELECT id, name FROM channel WHERE name LIKE ? ORDER BY name COLLATE NOCASE", arrayOf<Any?>("%$text%")).use { c ->
            val found = ArrayList<ResultItem>()
            while (c.moveToNext()) found.add(ConversationItem(c.getString(0), c.getString(1).orEmpty(), null))
            found
        }
        @Suppress("UNCHECKED_CAST")
        val contacts = performBlocking(database, true, false, ContactQuery(text, database.contactDao(), 1)) as List<ContactEntity>
        return section(R.string.global_search_chats, chats) +
            section(R.string.global_search_colleagues, contacts.map { ContactItem(it.id, it.displayName, it.jobTitle) })
    }

    /** A section's header, its first rows (all once expanded) and its "show all" button. */
    private fun section(title: Int, rows: List<ResultItem>): List<ResultItem> = when {
        rows.isEmpty() -> emptyList()
        // A section with at most SECTION_ROWS rows, or an expanded one, shows every row: 3 rows
        // give a header counting 3 plus the rows. Otherwise 7 rows give a header counting 7, the
        // first 3 rows and the button, 5 items in all; once expanded, the header and all 7 rows.
        rows.size <= SECTION_ROWS || title in expanded -> listOf(HeaderItem(title, rows.size)) + rows
        else -> listOf(HeaderItem(title, rows.size)) + rows.take(SECTION_ROWS) + PagingButtonItem(title)
    }

    companion object {
        const val SECTION_ROWS = 3
    }
}
