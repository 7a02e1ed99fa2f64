/*
 * Adapts server answers and stored rows to what WidgetRepository works with. Mappers copy a
 * widget's answer into its stored entity under the widget's id. Readers fetch one row by id
 * through Room's suspending path, read-only and outside a transaction: each prepares one
 * statement, binds the id to its only parameter and steps once, so only the first matching row
 * counts. A missing row gives null, except for plugins, where it throws. Plugins and latest files
 * are kept as JSON text written and read with CoyoApiFactory.json and the same serializer, so both
 * sides must change together.
 */
package app.sync2

import androidx.room.util.performSuspending
import app.data.model.ContactEntity
import app.data.model.Item
import app.data.model.LatestBlogArticle
import app.data.model.PollAnswer
import app.data.model.Widget
import app.store.BlogArticleDao
import app.store.ContactDaoImpl
import app.store.ContactLoader
import app.store.ItemDao4
import app.store.LatestBlogArticleQuery
import app.store.OtherItemDao
import com.quaranix.messenger.android.io.api.CoyoApiFactory
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.LatestFilesResponse
import com.quaranix.messenger.android.io.model.receive.ManifestResponse
import com.quaranix.messenger.android.io.model.receive.TargetParamsResponse
import com.quaranix.messenger.android.io.model.receive.TargetResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import dao.LatestFilesDao
import persistence.LatestFiles
import persistence.PluginEntity
import persistence.VideoPreviewData

// What WidgetRepository reads from its rows, answers and DAOs under the names it uses.

/** The page or app a widget belongs to: its parent. */
internal val Widget.appOrPageId: String get() = parentId

/** The widget's type name, its key (e.g. "plugin-<plugin id>"). */
internal val Widget.typeName: String get() = key

/**
 * Keys the article and its three targets (article, app, sender) under [widgetId]; a null title is
 * stored as an empty string, and publishDate fills both date fields.
 */
internal fun LatestBlogArticleResponse.toLatestBlogArticle(widgetId: String) = LatestBlogArticle(
    id, widgetId, title.orEmpty(), "", publishDate, publishDate, null, null, null, null, null,
    TargetResponse("blog-article", TargetParamsResponse(id, slug, senderId, appId)),
    TargetResponse("app", TargetParamsResponse(appId, null, senderId, appId)),
    TargetResponse("sender", TargetParamsResponse(senderId, null, senderId, null)),
    teaserText,
)

internal fun WikiArticleResponse.toWikiArticleWidget(widgetId: String) = WikiArticleWidget(id, widgetId, title, senderId, appId, modified, authorName, authorId)

/** The files of an app's latest files widget; [LatestFiles.id] is the app's id. */
internal fun LatestFilesResponse.toLatestFiles(widgetId: String) = LatestFiles(
    id, widgetId, AppResponse(id = id, senderId = senderId, settings = AppSettingsResponse(showAuthors = showAuthors)),
    files.map { FileDetails(it.id, senderId, id, it.title ?: it.name) },
)

/**
 * Keeps only the files marked accessible, in their original order.
 */
internal fun DownloadsWidgetResponse.getAccessibleFiles() = files.filter { it.accessible }

/** The manifest of a plugin answer: the answer itself (id, entry points). */
internal val ManifestResponse.manifest: ManifestResponse get() = this

/**
 * Saves the plugin as an Item under its own id, with the whole plugin encoded as JSON text.
 */
internal fun ItemDao4.insert(plugin: PluginEntity) = save(Item(plugin.id, CoyoApiFactory.json.encodeToString(PluginEntity.serializer(), plugin)))

internal suspend fun ItemDao4.getPlugin(id: String): PluginEntity = performSuspending(db, true, false) { connection ->
    connection.prepare("SELECT data FROM plugins WHERE id = ?").use {
        it.bindText(1, id)
        // step() is false when no row has the id, so a missing plugin throws IllegalStateException
        // rather than giving null.
        check(it.step()) { "No plugin $id" }
        CoyoApiFactory.json.decodeFromString(PluginEntity.serializer(), it.getText(0))
    }
}

/**
 * No row gives null; a row whose thumbnailUrl is NULL still gives preview data, with a null URL.
 */
internal suspend fun OtherItemDao.getVideoPreviewData(widgetId: String): VideoPreviewData? = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT thumbnailUrl FROM video_preview_data WHERE id = ?").use {
        it.bindText(1, widgetId)
        if (it.step()) VideoPreviewData(widgetId, if (it.isNull(0)) null else it.getText(0)) else null
    }
}

/**
 * LatestBlogArticleQuery does the read; this only runs it read-only and casts its result to a
 * list.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun BlogArticleDao.getBlogArticles(widgetId: String) =
    performSuspending(database, true, false, LatestBlogArticleQuery(widgetId, this, 0)) as List<LatestBlogArticle>

/**
 * Runs the same query class with another last argument and casts the result to one article, so a
 * null result throws at the cast.
 */
internal suspend fun BlogArticleDao.getBlogArticle(widgetId: String) =
    performSuspending(database, true, false, LatestBlogArticleQuery(widgetId, this, 1)) as LatestBlogArticle

/**
 * Gives null both when no row has the id and when its data column is NULL.
 */
internal suspend fun LatestFilesDao.getLatestFiles(widgetId: String): LatestFiles? = performSuspending(database, true, false) { connection ->
    connection.prepare("SELECT data FROM latest_files WHERE id = ?").use {
        it.bindText(1, widgetId)
        if (it.step() && !it.isNull(0)) CoyoApiFactory.json.decodeFromString(LatestFiles.serializer(), it.getText(0)) else null
    }
}

/** A stored contact as a user profile widget shows it. */
internal data class ProfileContact(
    val userId: String,
    val position: String?,
    val avatarImageId: String?,
    val photoId: String?,
    val photoType: String?,
    val email: String?,
    val businessPhoneNumber: String?,
    val mobilePhoneNumber: String?,
    val homePhoneNumber: String?,
    val isActive: Boolean,
)

/**
 * Position comes from the job title, the avatar image from the avatar and the photo from the
 * cover; photo type and home phone are always null.
 */
internal suspend fun ContactDaoImpl.getContact(id: String?): ProfileContact? {
    /**
     * A null id returns at once without touching the database.
     */
    if (id == null) return null
    /**
     * A missing contact makes the nullable cast yield null, which the elvis turns into a null
     * result.
     */
    val contact = performSuspending(database, true, false) { ContactLoader(id, this, 3).invoke(it) } as ContactEntity? ?: return null
    return ProfileContact(
        contact.id, contact.jobTitle, contact.avatar, contact.cover, null, contact.email,
        contact.phone, contact.mobile, null, contact.active,
    )
}

/** The server's id of the selected answer of an option. */
internal val PollAnswer.selectedAnswerId: String? get() = voteId

/** The sender of a file, by its id. */
internal val FileDetails.sender: String? get() = senderId

internal fun String.toSender(): String = this

/** The stored widgets of a page or app with their contents: observeWidgets under the name syncFlow calls. */
internal fun WidgetRepository.observeWikiArticles(appOrPageId: String?, userId: String?, displayName: String?, parentId: String?, size: Int?) =
    observeWidgets(appOrPageId.orEmpty(), userId, displayName, parentId, size)
