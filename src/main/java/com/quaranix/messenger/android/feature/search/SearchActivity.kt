/*
 * Hosts the search results fragment and sends what the user picks there to the navigator: a page
 * or community is opened by its id. On a fresh start the fragment is added to the container. If
 * the activity was launched with ACTION_SEARCH, the query is copied into the search field once
 * creation has finished. If opening a community throws CantAccessCommunitiesException, the
 * exception is caught and the activity starts observing the view model's community access error
 * instead.
 */
package com.quaranix.messenger.android.feature.search

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivitySearchBinding
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import communities.CommunityClickListener
import extensions.viewBinding
import items.CommunityItem
import items.PageItem
import pages.PageClickListener
import search.SearchResultListener
import search.SearchResultsFragment
import search.SearchViewModel

class SearchActivity : HiltBaseActivity(10), PageClickListener, CommunityClickListener, SearchResultListener {

    private val viewModel: SearchViewModel by viewModels()
    /**
     * Built only on first access, which happens only on a fresh start; after recreation the
     * fragment manager restores its own instance, so this one is never created.
     */
    private val searchResultsFragment by lazy { SearchResultsFragment() }
    private val binding by viewBinding(ActivitySearchBinding::bind)

    override fun onPageClicked(pageItem: PageItem) {
        navigator().openPage(pageItem.id)
    }

    override fun onCommunityClicked(item: CommunityItem) {
        try {
            navigator().openCommunity(item.id)
        } catch (e: CantAccessCommunitiesException) {
            // The error LiveData is observed only after the navigator refuses access, with this
            // activity as lifecycle owner.
            viewModel.communityAccessError.observe(this) { showCommunitiesError() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the restored results fragment is already there.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, searchResultsFragment).commit()
        }
        viewModel.searchState.observe(this) { }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A search started with onSearchRequested() comes as ACTION_SEARCH: its query goes into the
        // search field, whose view the results fragment has made by now.
        if (savedInstanceState == null && intent.action == Intent.ACTION_SEARCH) {
            // Without a QUERY extra, getStringExtra returns null and the field is left empty.
            requireViewById<EditText>(R.id.search_query).setText(intent.getStringExtra(SearchManager.QUERY))
        }
    }

    private fun showCommunitiesError() {
    }

}
