package app.intent

import android.app.Activity
import navigation.Navigator

/** Opens links from a screen. */
object IntentHelper {
    /** The link [url] in the browser (or the app that takes it). */
    @JvmStatic
    fun showLink(activity: Activity, url: String) = Navigator(activity).openUrl(url)
}
