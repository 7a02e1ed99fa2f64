package events

import data.TranslationsRepository
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

/** An event of an events list. */
typealias EventItem = eventmodel.EventItem

/** An events list that loads the events after its last one when its end is shown (communities.PagedBoundaryCallback). */
abstract class EventsViewModel(texts: TranslationsRepository) : BaseViewModel(texts), CoroutineScope {
    abstract suspend fun loadMore(last: EventItem)
}
