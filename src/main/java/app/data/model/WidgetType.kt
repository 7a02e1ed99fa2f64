package app.data.model

/** The kind of a home-page widget, read from its slug (PlatformCompat.fromSlug). */
enum class WidgetType {
    PLUGIN,
    UNSUPPORTED,
    HEADING,
    TITLE,
    WIDGET_BLOG_ARTICLE,
    WIDGET_LATEST_BLOG_ARTICLES,
    WIDGET_LATEST_FILES,
    WIDGET_POLL,
    WIDGET_RECOMMENDED_ARTICLE,
    WIDGET_SINGLE_FILE,
    WIDGET_USER_PROFILE,
    WIDGET_VIDEO,
    WIDGET_WIKIS_LATEST_ARTICLES,
    WIDGET_WIKI_ARTICLE,
}
