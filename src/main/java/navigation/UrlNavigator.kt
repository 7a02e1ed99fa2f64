package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import prefs.SharedPrefsStorage

/** Opens a link of a widget: a path of the workspace ("/web/...") on its host, any other URL as it is. */
class UrlNavigator(val activity: Activity, private val storage: SharedPrefsStorage) {
    fun navigate(url: String) {
        val absolute = if (url.startsWith("/")) "https://${storage.host()}$url" else url
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(absolute)))
    }

    fun open(url: String) = navigate(url)

    fun openUrl(url: String) = navigate(url)
}
