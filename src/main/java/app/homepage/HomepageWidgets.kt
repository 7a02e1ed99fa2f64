/*
 * Turns a sender's widget layout into Widget models for the homepage list. load fetches the layout
 * and maps each entry through toWidget, which picks a settings serializer by the entry's key and,
 * for some keys, loads content through the repository or the API. Most content loads sit in
 * runCatching, so a failed fetch leaves that widget with empty or null content. Exceptions that
 * escape toWidget are logged in load and drop only that entry.
 */
package app.homepage

import app.data.model.CalloutWidgetSettings
import app.data.model.CodeWidgetSettings
import app.data.model.DividerWidgetSettings
import app.data.model.IFrameWidgetSettings
import app.data.model.LatestBlogArticle
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.HeadlineWidgetSettings
import app.sync2.WidgetRepository
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.widgets.model.BlogArticleUiModel
import com.quaranix.messenger.android.feature.widgets.model.Widget
import com.quaranix.messenger.android.feature.widgets.model.WidgetContentUiModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.WidgetResponse
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import data.RTEWidgetSettings
import data.TextWidgetSettings
import data.TranslationsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import timber.log.Timber

/**
 * A sender's widgets from the server (`api/senders/{id}/widgets`), each with the settings class its
 * holder reads and the content loaded for it (articles through WidgetRepository, a plugin's entry
 * point from its manifest). Types no holder draws here are left out.
 */
class HomepageWidgets @Inject constructor(
    private val api: CoyoApiInterface,
    private val repository: WidgetRepository,
    private val translations: TranslationsRepository,
) {
    /**
     * Ignores unknown keys, so settings objects that carry fields the classes lack still decode
     * instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun load(senderId: String): List<Widget> {
        val response = api.getWidgets(senderId)
        val layout = response.body()
        // An unsuccessful response or a null body yields an empty list, not an exception.
        if (!response.isSuccessful || layout == null) return emptyList()
        // mapNotNull drops both unknown keys, which give null, and entries whose mapping threw. Of
        // three entries where one has an unknown key and one fails, one Widget comes back.
        return layout.mapNotNull { widget ->
            runCatching { toWidget(senderId, widget) }.onFailure { Timber.w(it, "widget %s", widget.id) }.getOrNull()
        }
    }

    /**
     * A missing settings object decodes from {}, so only settings classes whose fields all have
     * defaults get through; the others throw, and load drops the widget.
     */
    private fun <T> settings(widget: WidgetResponse, serializer: KSerializer<T>): T =
        json.decodeFromJsonElement(serializer, widget.settings ?: kotlinx.serialization.json.JsonObject(emptyMap()))

    private suspend fun toWidget(senderId: String, widget: WidgetResponse): Widget? = when (widget.key) {
        "HEADING" -> Widget(widget.id, widget.key, settings(widget, HeadlineWidgetSettings.serializer()))
        "CALLOUT" -> Widget(widget.id, widget.key, settings(widget, CalloutWidgetSettings.serializer()))
        "TEXT" -> Widget(widget.id, widget.key, settings(widget, TextWidgetSettings.serializer()))
        "RTE" -> Widget(widget.id, widget.key, settings(widget, RTEWidgetSettings.serializer()))
        "CODE" -> Widget(widget.id, widget.key, settings(widget, CodeWidgetSettings.serializer()))
        "IFRAME" -> Widget(widget.id, widget.key, settings(widget, IFrameWidgetSettings.serializer()))
        "DIVIDER" -> Widget(widget.id, widget.key, settings(widget, DividerWidgetSettings.serializer()))
        "PLUGIN" -> {
            val settings = settings(widget, WidgetSettings.PluginWidgetSettings.serializer())
            // The plugin id follows the first "-" of the type name (the widget's name); WidgetRepository
            // stores the plugin's manifest and reads the settings' entry point from it.
            val pluginId = widget.name.orEmpty().substringAfter("-")
            // With name "plugin-abc-1" the id is "abc-1", and a name with no "-" is used whole.
            // loadPlugin is not caught here, so its failure drops the whole widget.
            withContext(Dispatchers.IO) { repository.loadPlugin(pluginId) } // its store refuses the main thread
            // Content that is not a Plugin, or a thrown error, leaves plugin null.
            val plugin = runCatching { repository.buildWidgetContent(stored(senderId, widget, WidgetType.PLUGIN, settings), null, null, null, null) }
                .getOrNull() as? ui.WidgetContent.Plugin
            // The plugin's url wins unless it is null or empty, then the settings' defaultSrc,
            // then an empty string; url "" with defaultSrc set uses defaultSrc.
            val src = plugin?.url?.ifEmpty { null } ?: settings.defaultSrc.orEmpty()
            // The source is wrapped in an iframe tag, and a missing plugin gives an empty origin
            // and a null height.
            Widget(widget.id, widget.key, settings,
                WidgetContentUiModel.PluginWidgetUiModel("<iframe src=\"$src\"></iframe>", plugin?.origin.orEmpty(), plugin?.height?.toString(), pluginId))
        }
        "WIDGET_BLOG_ARTICLE" -> {
            val settings = settings(widget, WidgetSettings.BlogArticleWidgetSettings.serializer())
            // A failed load gives LatestBlogArticleUiModel(null) rather than dropping the widget.
            val article = runCatching { repository.loadBlogArticle(stored(senderId, widget, WidgetType.WIDGET_BLOG_ARTICLE, settings)) }.getOrNull()
            Widget(widget.id, widget.key, settings, WidgetContentUiModel.LatestBlogArticleUiModel(article?.let(::toUiModel)))
        }
        "WIDGET_LATEST_BLOG_ARTICLES" -> {
            val settings = settings(widget, WidgetSettings.LatestBlogArticleWidgetSettings.serializer())
            // This load is not caught, so an error here drops the widget in load.
            val articles = repository.loadLatestBlogArticles(stored(senderId, widget, WidgetType.WIDGET_LATEST_BLOG_ARTICLES, settings))
            Widget(widget.id, widget.key, settings, WidgetContentUiModel.LatestBlogArticlesUiModel(articles.map(::toUiModel)))
        }
        "WIDGET_USER_PROFILE" -> {
            val settings = settings(widget, WidgetSettings.UserProfileWidgetSettings.serializer())
            // The contact is fetched only when superintendentId is set. An unsuccessful profile
            // response gives null content, but a thrown error drops the widget.
            Widget(widget.id, widget.key, settings, settings.superintendentId?.let { contact(it) })
        }
        "WIDGET_BOOKMARKING" -> Widget(widget.id, widget.key, settings(widget, WidgetSettings.BookmarkingWidgetSettings.serializer()))
        "WIDGET_BUTTON" -> Widget(widget.id, widget.key, settings(widget, WidgetSettings.ButtonWidgetSettings.serializer()))
        "WIDGET_VIDEO" -> {
            val settings = settings(widget, WidgetSettings.VideoWidgetSettings.serializer())
            // The server's preview picture of the video, else its address.
            val preview = runCatching { repository.loadVideoPreview(stored(senderId, widget, WidgetType.WIDGET_VIDEO, settings)).thumbnailUrl }.getOrNull()
            // A failed preview load also falls back to settings.url.
            Widget(widget.id, widget.key, settings, WidgetContentUiModel.VideoUiModel(preview ?: settings.url))
        }
        "WIDGET_DOWNLOADS" -> {
            val settings = settings(widget, WidgetSettings.DownloadsWidgetSettings.serializer())
            repository.fetchDownloadsWidget(stored(senderId, widget, WidgetType.UNSUPPORTED, settings))
            Widget(widget.id, widget.key, settings)
        }
        "WIDGET_LATEST_FILES" -> {
            val settings = settings(widget, WidgetSettings.LatestFilesWidgetSettings.serializer())
            // files stays null on failure and is passed on as null.
            val files = runCatching { repository.loadLatestFiles(stored(senderId, widget, WidgetType.WIDGET_LATEST_FILES, settings)) }.getOrNull()
            Widget(widget.id, widget.key, settings, widgetdata.LatestFilesContent(files))
        }
        "WIDGET_WIKIS_LATEST_ARTICLES" -> {
            val settings = settings(widget, WidgetSettings.LatestWikiArticlesWidgetSettings.serializer())
            val articles = runCatching { repository.loadLatestWikiArticles(stored(senderId, widget, WidgetType.WIDGET_WIKIS_LATEST_ARTICLES, settings)) }
            // Unlike the other loads, a failure here becomes an empty list instead of null.
            Widget(widget.id, widget.key, settings, widgetdata.LatestWikiArticlesContent(articles.getOrDefault(emptyList())))
        }
        "WIDGET_WIKI_ARTICLE" -> {
            val settings = settings(widget, WidgetSettings.WikiArticleWidgetSettings.serializer())
            val article = runCatching { repository.loadWikiArticle(stored(senderId, widget, WidgetType.WIDGET_WIKI_ARTICLE, settings)) }.getOrNull()
            // The stored article's fields are copied across with the last one null, and no article
            // gives null content.
            Widget(widget.id, widget.key, settings, widgetdata.WikiArticleContent(article?.let {
                widgetdata.WikiArticle(it.appId, it.id, it.title, it.modified, it.authorName, it.authorId, it.senderId, null)
            }))
        }
        "WIDGET_SINGLE_FILE" -> {
            val settings = settings(widget, WidgetSettings.SingleFileWidgetSettings.serializer())
            // The request needs both fileId and senderId. If either is missing, the call fails or
            // the body is null, the widget has no file content.
            val file = if (settings.fileId == null || settings.senderId == null) null
                else runCatching { api.getFileDetails(settings.senderId, settings.fileId).body() }.getOrNull()
            Widget(widget.id, widget.key, settings, file?.let {
                // displayName falls back to the file id and modified to 0L.
                widgetdata.SingleFileContent(it.id, it.senderId, it.displayName ?: it.id, it.modified ?: 0L, it.authorName)
            })
        }
        "WIDGET_IMAGE" -> Widget(widget.id, widget.key, settings(widget, data.ImageWidgetSettings.serializer()))
        "WIDGET_RECOMMENDED_ARTICLE" -> {
            val settings = settings(widget, WidgetSettings.RecommendedArticleWidgetSettings.serializer())
            val articles = runCatching { repository.loadRecommendedArticles(stored(senderId, widget, WidgetType.WIDGET_RECOMMENDED_ARTICLE, settings)) }.getOrNull()
            // A failed load gives null content, not an empty article list.
            Widget(widget.id, widget.key, settings, articles?.let { model.BlogArticlesWidgetUiModel(it.map(::toUiModel)) })
        }
        "WIDGET_MEDIA" -> Widget(widget.id, widget.key, settings(widget, data.MediaWidgetSettings.serializer()))
        else -> null
    }

    /** The user [id] as a widget's contact person, or null when the server has no such user. */
    private suspend fun contact(id: String): model.Contact? {
        val response = api.getUserProfile(id)
        val user = response.body()
        if (!response.isSuccessful || user == null) return null
        // field reads a string-valued primitive; a missing key, an object or array, or JSON null
        // gives null.
        fun field(name: String) = (user[name] as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull
        // Without a displayName, the user id serves as the name.
        val name = field("displayName") ?: id
        // department falls back to company, and external counts only as the exact string "true".
        // avatarInitials take the upper-cased first letter of the first two non-empty words:
        // "alpha  beta gamma" gives "AB", and a one-word name gives one letter.
        return model.ProfileContact(
            id = id,
            displayName = name,
            email = field("email"),
            phone = field("phone"),
            department = field("department") ?: field("company"),
            externalWorkspaceMember = field("external") == "true",
            url = "/web/profile/$id",
            avatarUrl = field("avatarUrl"),
            avatarInitials = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() },
            avatarColor = 0xFF90A4AE.toInt(),
        )
    }

    /** The widget as the repository's table holds it. */
    private fun stored(senderId: String, widget: WidgetResponse, type: WidgetType, settings: WidgetSettings) =
        app.data.model.Widget(widget.id, senderId, "homepage", type, widget.name ?: widget.key, "main", 0, settings)

    /**
     * date takes publishDate, then published, then created; source takes appDisplayName, then
     * senderName. imagePath exists only with a teaserImageWideFileId: file f1 in sender s1 gives
     * /web/senders/s1/documents/f1, and article 42 gets the url /web/blog-articles/42.
     */
    private fun toUiModel(article: LatestBlogArticle) = BlogArticleUiModel(
        id = article.articleId,
        title = article.title,
        date = article.publishDate ?: article.published ?: article.created,
        summary = article.teaserText,
        source = article.appDisplayName ?: article.senderName,
        readMore = translations.getString(R.string.read_more),
        url = "/web/blog-articles/${article.articleId}",
        imagePath = article.teaserImageWideFileId?.let { "/web/senders/${article.teaserImageWideSenderId}/documents/$it" },
        spacerSizeUniFi = null,
        spacerSizeUniTy = null,
    )
}
