package members

import data.TranslationsRepository
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

/** A member as a members list shows it. */
typealias MemberItem = groupname.GroupMember

/** A members list that loads its next page when its end is shown (communities.PagedBoundaryCallback kind 3). */
abstract class MembersViewModel(texts: TranslationsRepository) : BaseViewModel(texts), CoroutineScope {
    abstract suspend fun loadMore()
}
