package com.quaranix.messenger.android.io.persistence.data

import app.data.model.LatestFilesWidgetSettingsSerializer
import com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import kotlinx.serialization.Serializable

/**
 * The settings of a widget, one subclass per kind of widget; stored as JSON in the `widget`
 * table's `settings` column (see app.store.Converters.toWidgetSettings).
 */
@Serializable
sealed class WidgetSettings {

    @Serializable
    data class BlogArticleWidgetSettings(val slug: String? = null) : WidgetSettings()

    @Serializable
    data class DownloadsWidgetSettings(
        val title: String? = null,
        var files: List<DownloadWidgetDataResponse>? = null,
    ) : WidgetSettings()

    @Serializable
    data class LatestBlogArticleWidgetSettings(
        val reportWriter: List<WidgetAppResponse>? = null,
        val postType: String? = null,
        val sort: String? = null,
        val period: String? = null,
        val journal: String? = null,
        val apiSource: String? = null,
        val showTeaser: Boolean = true,
        val showImage: Boolean = true,
        val emptyText: String? = null,
    ) : WidgetSettings()

    @Serializable(with = LatestFilesWidgetSettingsSerializer::class)
    data class LatestFilesWidgetSettings(
        val hideMobile: Boolean = false,
        val key: String = "",
        val app: WidgetAppResponse?,
        val filesCount: Int,
        val title: String? = null,
    ) : WidgetSettings() {
        /** As the serializer builds it: [seen] tells which fields were read (the others keep their defaults). */
        constructor(seen: Int, hideMobile: Boolean, key: String?, app: WidgetAppResponse?, filesCount: Int, title: String?) :
            this(hideMobile, key ?: "", app, filesCount, title)
    }

    @Serializable
    data class LatestWikiArticlesWidgetSettings(
        val wikiId: String? = null,
        val size: Int? = null,
        val title: String? = null,
    ) : WidgetSettings()

    /** The recommended articles of [topic]; [subtitle] over them, each with its category label when [showCategoryLabel]. */
    @Serializable
    data class RecommendedArticleWidgetSettings(
        val topic: String? = null,
        val subtitle: String? = null,
        val showCategoryLabel: Boolean = false,
        val alignLeft: Boolean = false,
    ) : WidgetSettings()

    /** A list of links ([items]) under [title]. */
    @Serializable
    data class BookmarkingWidgetSettings(val title: String? = null, val items: List<Bookmark>? = null) : WidgetSettings()

    /** A button labelled [label] in the style [type] that opens [url]. */
    @Serializable
    data class ButtonWidgetSettings(val label: String? = null, val type: ButtonType? = null, val url: String? = null) : WidgetSettings()

    @Serializable
    data class VideoWidgetSettings(
        val url: String? = null,
        val title: String? = null,
        val description: String? = null,
    ) : WidgetSettings()

    @Serializable
    data class WikiArticleWidgetSettings(val wikiArticleId: String? = null) : WidgetSettings()

    @Serializable
    data class UserProfileWidgetSettings(
        val superintendentId: String? = null,
        val showContactDetail: Boolean = true,
    ) : WidgetSettings()

    @Serializable
    data class SingleFileWidgetSettings(
        val fileId: String? = null,
        val senderId: String? = null,
        val title: String? = null,
        val displayName: String? = null,
        val hideDate: Boolean = false,
        val hideOrigin: Boolean = false,
    ) : WidgetSettings()

    @Serializable
    data class PollWidgetSettings(
        val maxAnswers: Int = 1,
        var isClosed: Boolean = false,
    ) : WidgetSettings()

    @Serializable
    data class PluginWidgetSettings(
        val entryPointId: String? = null,
        val defaultSrc: String? = null,
    ) : WidgetSettings()

    /** A headline widget: its [text]. */
    @Serializable
    data class HeadlineWidgetSettings(val text: String? = null) : WidgetSettings()

    /** A widget with no settings of its own (title, heading, rich text as stored). */
    @Serializable
    data class TextWidgetSettings(val text: String? = null) : WidgetSettings()
}
