package feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import data.TranslationsRepository
import entries.FeedEntry
import kotlinx.coroutines.CoroutineScope
import repository.TimelineQuery
import timeline.TimelineType
import viewmodel.BaseViewModel

/** The posts of one timeline query. */
interface TimelineRepository {
    fun timeline(query: TimelineQuery): LiveData<List<FeedEntry>>
}

/**
 * A feed list that loads its next page when its end is shown; on the personal timeline it also
 * follows the latest and the most popular posts (communities.PagedBoundaryCallback kind 4).
 */
abstract class FeedViewModel(texts: TranslationsRepository) : BaseViewModel(texts), CoroutineScope {
    /** The timeline queries followed, each with its observer. */
    val observers: MutableMap<TimelineQuery, FeedObserver> = HashMap()
    val latest = MutableLiveData<List<FeedEntry>>()
    val popular = MutableLiveData<List<FeedEntry>>()

    abstract val timelineRepository: TimelineRepository
    abstract val timelineType: TimelineType

    abstract suspend fun loadMore()
}

/** Hands the posts of a followed query on to [viewModel]: kind 1 the popular ones, any other kind the latest. */
class FeedObserver(val viewModel: FeedViewModel, val kind: Int) : Observer<List<FeedEntry>> {
    override fun onChanged(value: List<FeedEntry>) {
        if (kind == 1) viewModel.popular.value = value else viewModel.latest.value = value
    }
}
