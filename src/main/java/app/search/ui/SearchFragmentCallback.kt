package app.search.ui

import androidx.appcompat.widget.SearchView
import contacts.home.HomeContactsFragment

/** The search field of a list. Kind 13 (contacts tab): each change of the text narrows the contacts. */
class SearchFragmentCallback(val fragment: HomeContactsFragment, val kind: Int) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.viewModel.search(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.search(newText.orEmpty())
        return true
    }
}
