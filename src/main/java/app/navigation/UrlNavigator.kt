package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens links of the app's content in the browser. */
object UrlNavigator {
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens a widget's link from the app's context: a path of the workspace ("/web/...") on its
     * host, any other URL as it is.
     */
    fun navigate(url: String) {
        val host = app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).host()
        val absolute = if (url.startsWith("/")) "https://$host$url" else url
        app.di.AppGraph.application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(absolute)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    fun open(url: String) = navigate(url)

    fun openUrl(url: String) = navigate(url)
}
