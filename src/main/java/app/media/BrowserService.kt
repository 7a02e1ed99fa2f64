package app.media

/** The platform's media browser service, as a media browser's session state holds it. */
typealias BrowserService = android.service.media.MediaBrowserService
