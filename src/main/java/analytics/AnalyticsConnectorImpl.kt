package analytics

/** Firebase's analytics connector (Crashlytics logs its breadcrumb events through it). */
typealias AnalyticsConnectorImpl = com.google.firebase.analytics.connector.AnalyticsConnectorImpl
