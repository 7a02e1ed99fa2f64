package app.comments

import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.mapping.toAttachmentItem
import app.pages.PageViewModel
import app.prefs.SharedPrefsStorage
import app.store.PageDao
import app.ui.PageSubscriptionState
import app.util2.retryWithDefaults
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import state.LoadedState

/** Turns a Retrofit response into its body or its error (SwitchMapper's name for it). */
typealias ResponseExt = app.network.ResponseHandler

internal fun PageDao.observePage(id: String) = getById(id)

internal fun SharedPrefsStorage.userId(): String = getUserId()

internal fun SQLiteConnection.n0(sql: String): SQLiteStatement = prepare(sql)

internal fun SQLiteStatement.k0(): Boolean = step()

internal fun RecyclerView.m0(position: Int) = scrollToPosition(position)

/** The stored page, waited for by pageSubscriptionFlow. */
internal fun PageViewModel.pageById(id: String) = repository.subscriptions.observePage(id)

/** The server call of loadPageWithState: the page [pageId], its response handed to [collector]. */
internal fun loadPages(repository: SubscriptionRepository, pageId: String, collector: FlowCollector<Any?>): suspend () -> Unit = {
    collector.emit(repository.api.getPagesByIds(listOf(pageId)))
}

/**
 * Stores what loadPageWithState fetched (kind 1: a response with pages) in the page table and
 * hands the stored page [name] on as loaded.
 */
class ChannelListWriteTask(
    val downstream: FlowCollector<Any?>,
    val repository: SubscriptionRepository,
    val name: String,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pages = ResponseExt.unwrap(value as Response<*>) as List<PageItemResponse>
        repository.pageDao.insertPages(pages.map { it.toAttachmentItem() })
        downstream.emit(LoadedState(repository.pageDao.observePage(name).first()))
    }
}

/** The page [pageId] from the server, tried again on failure; a failure that stays goes to the screen's error. */
fun commentFetchFlow(viewModel: PageViewModel, pageId: String): Flow<Any?> = flow {
    try {
        retryWithDefaults { emit(viewModel.repository.page(pageId)) }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        viewModel.error.postValue(e)
    }
}

/** Hands each fetched page on with whether the user subscribes to page [pageId] (kind 1). */
class PageFlowCollector(
    val downstream: FlowCollector<PageSubscriptionState>,
    val viewModel: PageViewModel,
    val pageId: String,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(PageSubscriptionState(value as PageItemResponse?, viewModel.repository.isSubscribed(pageId)))
    }
}
