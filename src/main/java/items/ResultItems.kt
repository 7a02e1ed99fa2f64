package items

/** One row of the search results (SearchResultsAdapter); rows with the same [key] are the same row. */
sealed class ResultItem {
    abstract val key: String
}

/** A section's title (a string resource) with the count of its results. */
data class HeaderItem(val titleRes: Int, val count: Int) : ResultItem() {
    override val key get() = "header:$titleRes"
}

/** A smaller title within a section. */
data class SecondaryHeaderItem(val titleRes: Int) : ResultItem() {
    override val key get() = "subheader:$titleRes"
}

/** A conversation (chat channel) whose name matches the search. */
data class ConversationItem(val channelId: String, val name: String, val subtitle: String?) : ResultItem() {
    override val key get() = "conversation:$channelId"
}

/** A colleague whose name, job title or department matches the search. */
data class ContactItem(val contactId: String, val displayName: String, val subtitle: String?) : ResultItem() {
    override val key get() = "contact:$contactId"
}

/** The recent searches, newest first. */
data class RecentSearchesItem(val searches: List<String>) : ResultItem() {
    override val key get() = "recent"
}

/** The button under the section titled [sectionRes] that lists all its results. */
data class PagingButtonItem(val sectionRes: Int) : ResultItem() {
    override val key get() = "all:$sectionRes"
}

/** The row shown while more results load. */
object PagingIndicatorItem : ResultItem() {
    override val key get() = "loading"
}

/** Placeholder rows while the first results load. */
data class ContactLoadingItem(val index: Int) : ResultItem() {
    override val key get() = "contact-loading:$index"
}

data class ConversationLoadingItem(val index: Int) : ResultItem() {
    override val key get() = "conversation-loading:$index"
}
