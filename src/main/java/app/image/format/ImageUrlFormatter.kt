package app.image.format

/** Builds image URLs of the workspace server (held by NotificationBuilder). */
class ImageUrlFormatter {
    /** [path] of the workspace ("/web/...") on its host; a full address stays as it is. */
    fun format(path: String): String =
        if (path.startsWith("/")) "https://${app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).host()}$path" else path
}
