/*
 * Keeps the state of a wiki app screen: the app and sender ids from saved state, a live paged list
 * of its articles, a translated title and subtitle, and comment loading. Paging runs through
 * WikiDataSourceFactory with the repository's page settings, and coroutines started in this scope
 * stop when the view model is cleared.
 */
package app.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.comments.CommentableRepository
import app.feature.BaseViewModel
import app.translations.TranslationsRepository

import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * ViewModel for wiki app entities.
 *
 * Uses [WikiDataSourceFactory] for paged article loading.
 */
class WikiViewModel(
    wikiAppRepository: WikiAppRepository,
    val commentableRepository: CommentableRepository,
    val coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * A missing key yields an empty string, which is then passed to the data source factory.
     */
    val appId: String = savedStateHandle["appId"] ?: ""
    val senderId: String = savedStateHandle["senderId"] ?: ""

    /**
     * A supervisor lets one child coroutine fail without cancelling the others.
     */
    private val supervisorJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob

    val isLoading = MutableLiveData(false)

    private val dataSourceFactory = WikiDataSourceFactory(
        repository = wikiAppRepository,
        appId = appId,
        senderId = senderId,
        null,
        false,
    )

    /** Paged list of wiki articles. */
    val pagedList: LiveData<PagedList<WikiArticle>> =
        LivePagedListBuilder(dataSourceFactory, wikiAppRepository.pagingConfig).build()
            .map { articles -> articles }

    val titleLiveData: LiveData<String> = translation(R.string.wiki_app)
    val subtitleLiveData: LiveData<String> = translation(R.string.wiki_app_no_articles)

    /** Keeps a loaded page of an article's comments in the comment repository. */
    suspend fun loadComments(comments: app.paging.CommentList) {
        // This is the same call that WikiCommentsLoader.load makes.
        commentableRepository.loadComments(comments)
    }

    override fun onCleared() {
        // Cancelled before super, so work launched here stops along with the screen.
        supervisorJob.cancel()
        super.onCleared()
    }
}
