/*
 * Gathers the API client, the wiki DAO, preferences, comment and feature services for wiki
 * screens, and writes fresh comment counts into the local store. WikiArticleReactionsFetcher reads
 * its api, prefsStorage and featureManager, and WikiViewModel uses its pagingConfig.
 */
package app.ui.detail

import androidx.paging.PagedList

import app.onboarding.ErrorViewModel

import app.comments.CommentsInteractor
import app.feature.FeatureManager
import app.store.CoyoMemoryDao
import app.store.SharedPrefsStorage

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.serialization.json.Json

class WikiAppRepository(
    val api: CoyoApiInterface,
    database: CoyoMemoryDatabase,
    val prefsStorage: SharedPrefsStorage,
    val comments: CommentsInteractor,
    val coroutineCtx: CoroutineContext,
    val errorHandler: ErrorViewModel,
    val featureManager: FeatureManager,
    val jsonParser: Json,
) : CoroutineScope {

    var isLoading: Boolean = false
    val titleFlow: MutableStateFlow<String> = MutableStateFlow("")
    val subtitleFlow: MutableStateFlow<String> = MutableStateFlow("")

    private val wikiDao: CoyoMemoryDao = database.wikiDao()
    private val appDao = database.appDao()
    private val messageDao = database.messageDao()

    val pagingConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(10)
        .build()

    /**
     * Each read adds a new Job, so coroutines started in this scope share no parent that could
     * cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + Job()

    suspend fun refreshWikiCount(targetType: TargetTypeEnum, userId: String, wikiId: String) {
        try {
            // Asks for the count of this one id only; a response without a body leaves the stored
            // count unchanged.
            val response = comments.fetchCommentCounts(targetType, userId, listOf(wikiId))
            val counts = response.body()
            counts?.entries?.forEach {
                // For example, an entry for wikiId with totalElements 5 stores 5 as the article's
                // comment count.
                if (it.key == wikiId) {
                    wikiDao.updateCommentCount(it.value.totalElements, wikiId)
                }
            }
        } catch (ex: Exception) {
            // Failures of the request or the write go to the error handler instead of reaching the
            // caller.
            errorHandler.handleError(ex)
        }
    }

}
