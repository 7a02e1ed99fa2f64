package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens links of the app's content in the browser. */
object UrlNavigator {
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
