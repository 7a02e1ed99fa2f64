package com.quaranix.messenger.android.feature.widgets.model

/**
 * A widget as its holder draws it (also model.Widget and widgetdata.Widget): its [type] key, its
 * [settings] (the settings class of that type) and the [content] loaded for it, if any.
 */
class Widget(
    val id: String,
    val type: String,
    val settings: Any,
    val content: Any? = null,
)

/** What a widget shows besides its settings. */
sealed class WidgetContentUiModel {
    /** One blog article (null when the article can't be had). */
    data class LatestBlogArticleUiModel(val article: BlogArticleUiModel?) : WidgetContentUiModel()

    data class LatestBlogArticlesUiModel(val articles: List<BlogArticleUiModel>) : WidgetContentUiModel()

    /** A plugin ([pluginId]): its entry page [html], the origins it may talk to and its "w:h" ratio or height. */
    data class PluginWidgetUiModel(val html: String, val urls: List<String>, val ratio: String?, val pluginId: String = "") : WidgetContentUiModel()

    data class VideoUiModel(val url: String?) : WidgetContentUiModel()
}

/** A blog article as the article widgets show it. */
data class BlogArticleUiModel(
    val id: String,
    val title: String,
    val date: Long?,
    val summary: String?,
    val source: String?,
    val readMore: String?,
    val url: String,
    val imagePath: String?,
    /** The teaser image's width and height, when it has one. */
    val spacerSizeUniFi: Int?,
    val spacerSizeUniTy: Int?,
) {
    fun imageUrl(): String = imagePath.orEmpty()
}
