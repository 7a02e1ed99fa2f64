package app.channels

import androidx.paging.PagedList
import app.contacts.ContactSuggestionPresenter
import app.data.model.ContactItemWrapper

/** Kind 1: a page list of the mention popup's colleagues goes to the popup's list ([target] the presenter). */
class PagedListCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        (target as ContactSuggestionPresenter).suggestionHandler?.submitList(list as PagedList<ContactItemWrapper>?)
    }
}
