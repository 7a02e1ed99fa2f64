package app.data.model

/** The kind of a home-page widget (also read from its slug, PlatformCompat.fromSlug). */
typealias WidgetType = com.quaranix.messenger.android.io.persistence.data.WidgetType
