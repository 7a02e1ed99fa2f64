package com.quaranix.messenger.android.io.persistence.data

/** The kind of a widget, as stored in the `widget` table's `type` column ([value]). */
enum class WidgetType(val value: String) {
    RTE("RTE"),
    TITLE("TITLE"),
    HEADING("HEADING"),
    PLUGIN("PLUGIN"),
    WIDGET_LATEST_BLOG_ARTICLES("WIDGET_LATEST_BLOG_ARTICLES"),
    WIDGET_BLOG_ARTICLE("WIDGET_BLOG_ARTICLE"),
    WIDGET_WIKI_ARTICLE("WIDGET_WIKI_ARTICLE"),
    WIDGET_WIKIS_LATEST_ARTICLES("WIDGET_WIKIS_LATEST_ARTICLES"),
    WIDGET_VIDEO("WIDGET_VIDEO"),
    WIDGET_LATEST_FILES("WIDGET_LATEST_FILES"),
    WIDGET_USER_PROFILE("WIDGET_USER_PROFILE"),
    WIDGET_SINGLE_FILE("WIDGET_SINGLE_FILE"),
    WIDGET_RECOMMENDED_ARTICLE("WIDGET_RECOMMENDED_ARTICLE"),
    WIDGET_POLL("WIDGET_POLL"),
    UNSUPPORTED("UNSUPPORTED");

    companion object {
        /** The type stored as [value], or null for a value no type has. */
        @JvmStatic
        fun fromValue(value: String): WidgetType? = entries.firstOrNull { it.value == value }
    }
}
