/*
 * Fetches widget content from the remote API and rebuilds display data for widgets from local
 * storage. Most loader methods cast the widget's settings to the subtype for its type, make one
 * request, and either return mapped models or throw IllegalStateException; they do not write to
 * the DAOs. buildWidgetContent reads stored rows by widget type, and loadWidget wraps that content
 * in WidgetData for loadWidgetData and the two observe flows. Poll methods change selections on
 * the server first and then mirror the change in pollAnswerDao. A 400 answer becomes
 * PollClosedException, which runWithPollErrorHandling turns into a closed flag on the reloaded
 * poll widget.
 */
package app.sync2

import androidx.lifecycle.LiveData
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewsPostRequest
import com.quaranix.messenger.android.io.model.receive.HeroTeaserResponse
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.network.exceptions.PollClosedException
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import app.store.BlogArticleDao
import app.store.ContactDaoImpl
import app.store.FileDetailsDao
import app.store.ItemDao4
import dao.LatestFilesDao
import app.store.OtherItemDao
import dao.PollAnswerDao
import dao.WidgetDao
import dao.WikiDao
import app.onboarding.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import persistence.LatestBlogArticle
import persistence.LatestFiles
import persistence.PluginEntity
import persistence.VideoPreviewData
import persistence.Widget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import app.data.model.WidgetType
import translation.TranslationsRepository
import ui.WidgetContent
import ui.WidgetData
import kotlin.coroutines.CoroutineContext
import com.quaranix.messenger.android.R

class WidgetRepository(
    private val coyoApiInterface: CoyoApiInterface,
    val errorHandler: ErrorViewModel,
    val widgetDao: WidgetDao,
    private val latestBlogArticleDao: BlogArticleDao,
    private val latestFilesDao: LatestFilesDao,
    private val wikiArticleWidgetDao: WikiDao,
    private val videoPreviewDataDao: OtherItemDao,
    private val coroutineCtx: CoroutineContext,
    private val contactDao: ContactDaoImpl,
    private val translationsRepository: TranslationsRepository,
    private val fileDetailsDao: FileDetailsDao,
    private val pollAnswerDao: PollAnswerDao,
    private val pluginDao: ItemDao4,
) : CoroutineScope {

    /**
     * A SupervisorJob lets one child coroutine fail without cancelling its siblings or this scope.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Computed on every access by adding the supervisor job to the injected context, so all
     * coroutines launched from this repository share that one job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    /**
     * The cast throws ClassCastException if the widget carries other settings. A non-success
     * response or an empty body throws IllegalStateException with no message.
     */
    suspend fun loadBlogArticle(widget: Widget): LatestBlogArticle {
        val settings = widget.settings as WidgetSettings.BlogArticleWidgetSettings
        val response = coyoApiInterface.getBlogArticleForWidget(settings.slug)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        return body.toLatestBlogArticle(widget.id)
    }

    /**
     * Unlike the other loaders, this returns nothing and replaces widget.settings.files in place.
     * A failed request or a null body is ignored and leaves the previous file list untouched. The
     * settings are cast only after a successful response.
     */
    suspend fun fetchDownloadsWidget(widget: Widget) {
        val response = coyoApiInterface.getDownloadFiles(widget.id)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val settings = widget.settings as WidgetSettings.DownloadsWidgetSettings
            // A titled file whose id matches a file in the settings keeps the server data but
            // takes the stored name. Untitled files and titled files with no match keep the server
            // values unchanged.
            val files = body.getAccessibleFiles().map { responseFile ->
                var file = responseFile
                // Files with a title take the name stored in the widget settings
                if (!file.title.isNullOrBlank()) {
                    file = settings.files?.firstOrNull { localFile ->
                        localFile.id == file.id
                    }?.let { localFile ->
                        file.copy(name = localFile.name)
                    } ?: file
                }
                file
            }
            // Sorts case-insensitively by title, and a null title counts as "", so titles null,
            // "beta", "Alpha" come out as null, "Alpha", "beta".
            settings.files = files.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title.orEmpty() })
        }
    }

    suspend fun loadLatestBlogArticles(widget: Widget): List<LatestBlogArticle> {
        val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
        // A null or empty reportWriter list sends an empty id list instead of failing.
        val appIds = ArrayList<String>()
        val apps = settings.reportWriter
        if (!apps.isNullOrEmpty()) {
            for (app in apps) {
                appIds.add(app.id)
            }
        }
        // Arguments are positional, so their order must match the request constructor.
        val request = LatestBlogArticleListRequest(
            appIds,
            settings.postType,
            settings.sort,
            settings.period,
            settings.journal,
            settings.apiSource
        )
        val response = coyoApiInterface.getLatestBlogArticles(request)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        return body.map { it.toLatestBlogArticle(widget.id) }
    }

    /**
     * Takes up to two requests: the file list and, when needed, the author names. A null app sends
     * a null id.
     */
    suspend fun loadLatestFiles(widget: Widget): LatestFiles {
        val settings = widget.settings as WidgetSettings.LatestFilesWidgetSettings
        val response = coyoApiInterface.getLatestFiles(settings.app?.id, settings.filesCount)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        val latestFiles = body.toLatestFiles(widget.id)
        val app = latestFiles.app
        val files = latestFiles.files
        // Author names are only resolved when the app shows authors
        if (app?.settings?.showAuthors != true || files.isNullOrEmpty()) {
            return latestFiles
        }
        // The author lookup is keyed by file id. A failed lookup throws and discards the already
        // loaded files.
        val authorsResponse = coyoApiInterface.getAuthors(app.senderId, latestFiles.id, files.map { it.id })
        if (!authorsResponse.isSuccessful) {
            throw IllegalStateException()
        }
        // Writes names into the file objects held by latestFiles. A null body or an id missing
        // from the map sets that file's authorName to null.
        for (details in files) {
            details.authorName = authorsResponse.body()?.get(details.id)?.displayName
        }
        return latestFiles
    }

    suspend fun loadLatestWikiArticles(widget: Widget): List<WikiArticleWidget> {
        val settings = widget.settings as WidgetSettings.LatestWikiArticlesWidgetSettings
        val response = coyoApiInterface.getLatestWikiArticles(settings.wikiId, settings.size)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        return body.map { it.toWikiArticleWidget(widget.id) }
    }

    /**
     * Marks each returned option as selected and stores the server's answer id. A failed response
     * does nothing, and local selections missing from the response are not cleared here.
     */
    suspend fun syncPollSelectedAnswers(widgetId: String) {
        val response = coyoApiInterface.getPollWidgetSelectedAnswers(widgetId)
        if (response.isSuccessful) {
            response.body()?.map {
                pollAnswerDao.updateSelectedAnswer(widgetId, it.optionId, it.id, true)
            }
        }
    }

    suspend fun loadRecommendedArticles(widget: Widget): List<LatestBlogArticle> {
        val settings = widget.settings as WidgetSettings.RecommendedArticleWidgetSettings
        // Passes the topic, the fixed value 0 and the sort string "publishDate,DESC", then maps
        // the entries of body.content.
        val response = coyoApiInterface.getRecommendedBlogArticles(settings.topic, 0, "publishDate,DESC")
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        return body.content.map { it.toLatestBlogArticle(widget.id) }
    }

    /**
     * A null URL is sent as "". An empty preview list from a successful call returns
     * VideoPreviewData.EMPTY instead of throwing. Only a non-success response or a null body
     * throws.
     */
    suspend fun loadVideoPreview(widget: Widget): VideoPreviewData {
        var videoPreviewData = VideoPreviewData.EMPTY
        val settings = widget.settings as WidgetSettings.VideoWidgetSettings
        val response = coyoApiInterface.generateLinkPreviews(LinkPreviewsPostRequest(listOf(settings.url.orEmpty())))
        if (response.isSuccessful) {
            response.body()?.let { previews ->
                previews.firstOrNull()?.let { preview ->
                    videoPreviewData = VideoPreviewData(widget.id, preview.thumbnailUrl)
                }
                return videoPreviewData
            }
        }
        throw IllegalStateException()
    }

    suspend fun loadWikiArticle(widget: Widget): WikiArticleWidget {
        val settings = widget.settings as WidgetSettings.WikiArticleWidgetSettings
        val response = coyoApiInterface.getWikiArticleForWidget(settings.wikiArticleId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException()
        }
        return body.toWikiArticleWidget(widget.id)
    }

    /**
     * When parentId is given it replaces appOrPageId, so child widgets are listed under their
     * parent.
     */
    suspend fun getWidgets(appOrPageId: String, parentId: String?) =
        widgetDao.getWidgets(parentId ?: appOrPageId)

    /**
     * Cold flow that emits once per collection: it reads the widgets again and builds each one
     * through loadWidget with no resource title.
     */
    fun observeWidget(
        appOrPageId: String,
        typeName: String,
        parentType: String,
        isEditable: Boolean,
        parentId: String? = null,
        userId: String?,
        displayName: String?,
        resourceId: String? = null
    ): Flow<List<WidgetData>> = flow {
        val widgets = getWidgets(appOrPageId, parentId)
        emit(widgets.map { loadWidget(it, userId, displayName, resourceId, null) })
    }

    /**
     * With a null selectedAnswerId no request is sent and local state is unchanged. A 400 answer
     * throws PollClosedException, and other failures return silently.
     */
    suspend fun deletePollSelectedAnswer(
        pollId: String,
        optionId: String,
        selectedAnswerId: String?,
        refresh: Boolean = true
    ) {
        val response = if (selectedAnswerId == null) {
            null
        } else {
            coyoApiInterface.deletePollWidgetSelectedAnswers(pollId, selectedAnswerId)
        }
        if (response == null || !response.isSuccessful) {
            // The server answers 400 when the poll is already closed
            if (response != null && response.code() == 400) {
                throw PollClosedException(0)
            }
            return
        }
        // On success the selection is cleared and the option's stored count is set to 0.
        // loadPollVotes then replaces that count with the server's figures, unless refresh is
        // false.
        pollAnswerDao.updateSelectedAnswer(pollId, optionId, null, false)
        pollAnswerDao.updateVotesCount(pollId, optionId, 0)
        if (!refresh) {
            return
        }
        loadPollVotes(pollId)
    }

    /**
     * Returns null, rather than throwing, for a failed call, a null body or a teaser without a
     * topic.
     */
    suspend fun loadHeroTeaser(pageId: String): HeroTeaserResponse? {
        val response = coyoApiInterface.getHeroTeaser(pageId)
        val body = response.body()
        if (response.isSuccessful && body != null && body.topic != null) {
            return body
        }
        return null
    }

    /**
     * A failure or a null body leaves all stored counts as they were. Options missing from the
     * response also keep their old counts.
     */
    suspend fun loadPollVotes(pollId: String) {
        val response = coyoApiInterface.getPollWidgetVotes(pollId)
        if (!response.isSuccessful) {
            return
        }
        val votes = response.body() ?: return
        votes.map { pollAnswerDao.updateVotesCount(pollId, it.optionId, it.count) }
    }

    /**
     * Copies four fields into a PluginEntity and inserts it. The PLUGIN branch of
     * buildWidgetContent reads these rows back. Failures are ignored.
     */
    suspend fun loadPlugin(pluginId: String) {
        val response = coyoApiInterface.getPlugin(pluginId)
        if (response.isSuccessful) {
            response.body()?.let {
                val plugin = PluginEntity(
                    id = it.id,
                    manifest = it.manifest,
                    enabled = it.enabled,
                    restricted = it.restricted
                )
                pluginDao.insert(plugin)
            }
        }
    }

    /**
     * Returns null when no stored contact matches settings.superintendentId. The title is taken
     * with getText, while the email and phone labels are taken with getString.
     */
    suspend fun loadUserProfile(widget: Widget): WidgetContent.UserProfile? {
        val settings = widget.settings as WidgetSettings.UserProfileWidgetSettings
        return contactDao.getContact(settings.superintendentId)?.let { data ->
            WidgetContent.UserProfile(
                data.userId,
                data.position,
                data.avatarImageId,
                data.photoId,
                data.photoType,
                data.email,
                data.businessPhoneNumber,
                data.mobilePhoneNumber,
                data.homePhoneNumber,
                translationsRepository.getText(R.string.widget_user_profile_title),
                translationsRepository.getString(R.string.widget_user_profile_email),
                translationsRepository.getString(R.string.widget_user_profile_phone),
                data.isActive
            )
        }
    }

    /**
     * Takes the widget stored under the given id and builds it with no user or resource data, so a
     * title widget gets null fields.
     */
    suspend fun loadWidgetData(pageOrAppId: String): WidgetData {
        val widget = widgetDao.getWidget(pageOrAppId)
        return loadWidget(widget, null, null, null, null)
    }

    /**
     * Builds content only from local storage and translations, with no network call. Returns null
     * for types not listed here and when the row a branch needs is missing (video preview, file
     * details, contact).
     */
    suspend fun buildWidgetContent(
        widget: Widget,
        userId: String?,
        displayName: String?,
        resourceId: String?,
        resourceTitle: String?
    ): WidgetContent? {
        val widgetId = widget.id
        return when (widget.type) {
            WidgetType.WIDGET_LATEST_BLOG_ARTICLES ->
                WidgetContent.BlogArticles(latestBlogArticleDao.getBlogArticles(widgetId))

            WidgetType.WIDGET_BLOG_ARTICLE ->
                WidgetContent.BlogArticle(latestBlogArticleDao.getBlogArticle(widgetId))

            WidgetType.WIDGET_WIKI_ARTICLE ->
                WidgetContent.WikiArticle(wikiArticleWidgetDao.getWikiArticle(widgetId))

            WidgetType.WIDGET_WIKIS_LATEST_ARTICLES ->
                WidgetContent.LatestWikiArticles(wikiArticleWidgetDao.getLatestWikiArticles(widgetId))

            WidgetType.WIDGET_VIDEO ->
                videoPreviewDataDao.getVideoPreviewData(widgetId)?.let { WidgetContent.Video(it.thumbnailUrl) }

            WidgetType.WIDGET_LATEST_FILES ->
                WidgetContent.LatestFiles(latestFilesDao.getLatestFiles(widgetId))

            WidgetType.WIDGET_USER_PROFILE -> loadUserProfile(widget)

            // Uses an is check rather than a cast, so settings of another type give null content
            // instead of an exception.
            WidgetType.WIDGET_SINGLE_FILE -> {
                var fileDetails: FileDetails? = null
                val settings = widget.settings
                if (settings is WidgetSettings.SingleFileWidgetSettings) {
                    fileDetails = fileDetailsDao.getFileDetails(settings.fileId, settings.senderId)
                }
                fileDetails?.let {
                    WidgetContent.File(
                        it.id,
                        it.parentId,
                        it.displayName,
                        it.contentType,
                        it.modified,
                        it.authorName,
                        it.sender?.toSender()
                    )
                }
            }

            // Recommended articles are read through the same DAO call as the latest blog articles
            // widget.
            WidgetType.WIDGET_RECOMMENDED_ARTICLE ->
                WidgetContent.BlogArticles(latestBlogArticleDao.getBlogArticles(widgetId))

            // Selection is full only when the selected count equals maxAnswers exactly. For
            // example, with maxAnswers 2, two selections give true and one gives false.
            WidgetType.WIDGET_POLL -> {
                val totalVotes = pollAnswerDao.getTotalVotes(widget.id)
                val answers = pollAnswerDao.getPollAnswers(widget.id)
                val maxAnswers = (widget.settings as WidgetSettings.PollWidgetSettings).maxAnswers
                val isMaxAnswersReached = maxAnswers == pollAnswerDao.getSelectedAnswersCount(widget.id)
                WidgetContent.Poll(totalVotes, isMaxAnswersReached, answers)
            }

            // substringAfter returns the whole name when it has no "-". For example, "plugin-abc"
            // gives "abc". If no entry point matches, the url is "", the origin is empty and the
            // height is null.
            WidgetType.PLUGIN -> {
                // The plugin id follows the first "-" of the type name
                val pluginId = widget.typeName.substringAfter("-")
                val plugin = pluginDao.getPlugin(pluginId)
                val settings = widget.settings as WidgetSettings.PluginWidgetSettings
                val entryPoint = plugin.manifest.entryPoints.firstOrNull { it.id == settings.entryPointId }
                val url = entryPoint?.url ?: ""
                val origin = entryPoint?.origin ?: emptyList()
                WidgetContent.Plugin(plugin.id, url, entryPoint?.height, origin)
            }

            // Titles and headings share one content shape, built from the caller's user and
            // resource data plus a translated greeting.
            WidgetType.TITLE, WidgetType.HEADING -> WidgetContent.Title(
                userId,
                displayName,
                translationsRepository.getText(R.string.widget_title_greeting),
                resourceId,
                resourceTitle
            )

            else -> null
        }
    }

    /**
     * Same single-emission flow as observeWidget, but every widget gets a null resourceId and a
     * null resource title.
     */
    fun observeWidgets(
        appOrpageId: String,
        userId: String?,
        displayName: String?,
        parentId: String?,
        size: Int?
    ): Flow<List<WidgetData>> = flow {
        val widgets = getWidgets(appOrpageId, parentId)
        emit(widgets.map { loadWidget(it, userId, displayName, null, null) })
    }

    /**
     * Copies the widget's stored fields next to the content, which may be null.
     */
    suspend fun loadWidget(
        widget: Widget,
        userId: String?,
        displayName: String?,
        resourceId: String?,
        resourceTitle: String?
    ): WidgetData {
        val content = buildWidgetContent(widget, userId, displayName, resourceId, resourceTitle)
        return WidgetData(
            widget.id,
            widget.type,
            widget.appOrPageId,
            widget.typeName,
            widget.parentType,
            widget.settings,
            content
        )
    }

    /**
     * Only PollClosedException is caught here, and any other exception from the action propagates
     * before the reload. On a closed poll, the callback receives the translated notice before the
     * widget is reloaded.
     */
    suspend fun runWithPollErrorHandling(
        pollId: String,
        action: suspend () -> Unit,
        onPollClosed: suspend (LiveData<String>) -> Unit
    ): WidgetData {
        // Only ever null or true, so a non-null value means the action was rejected.
        var isPollClosed: Boolean? = null
        try {
            action()
        } catch (exception: PollClosedException) {
            isPollClosed = true
            onPollClosed(translationsRepository.getText(R.string.widget_poll_closed))
        }
        // Reloads whether or not the action failed, using the poll id as the widget id. The data
        // therefore reflects whatever the action stored before it stopped.
        val widget = loadWidgetData(pollId)
        // A rejected vote marks the reloaded poll as closed
        if (isPollClosed != null) {
            val settings = widget.settings
            if (settings is WidgetSettings.PollWidgetSettings) {
                // Sets the flag on the reloaded settings object; this method does not write it
                // back to widgetDao.
                settings.isClosed = true
            }
        }
        return widget
    }

    /**
     * Only one stored selection is withdrawn, and refresh is false because the votes are reloaded
     * below. If the withdrawal throws PollClosedException, the new vote is never sent.
     */
    suspend fun updatePollSelectedAnswer(pollId: String, optionId: String, isVoted: Boolean) {
        // The currently selected answer is withdrawn before the new one is sent
        if (isVoted) {
            val selectedAnswer = pollAnswerDao.getSelectedAnswer(pollId)
            if (selectedAnswer != null) {
                val selectedAnswerId = selectedAnswer.selectedAnswerId
                if (selectedAnswerId != null) {
                    deletePollSelectedAnswer(pollId, selectedAnswer.optionId, selectedAnswerId, false)
                }
            }
        }
        val request = PollVotesSelectedAnswerRequest(optionId)
        val response = coyoApiInterface.updatePollWidgetSelectedAnswers(pollId, request)
        if (!response.isSuccessful) {
            // Any earlier withdrawal is not undone when this request fails; only a 400 answer is
            // reported to the caller.
            if (response.code() == 400) {
                throw PollClosedException(0)
            }
            return
        }
        // Stores the server's answer id so that a later deletePollSelectedAnswer can send it; a
        // null body stores a null id.
        pollAnswerDao.updateSelectedAnswer(pollId, optionId, response.body()?.id, true)
        loadPollVotes(pollId)
    }
}
