package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the app's screens from an activity (or from the fragments it hosts).
 */
open class Navigator(val activity: Activity) {

    val context: Context get() = activity

    fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    /** The server demands a new password: the workspace's web page for it opens. */
    fun showPasswordChange() {
        val storage = app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java)
        val url = "https://${storage.host()}/f/login"
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity::class.java)
                .putExtra("extra_login_url", url)
        )
    }

    /** A community's details; the ids of the app's communities come from the server. */
    fun openCommunity(communityId: String) {
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity::class.java)
                .putExtra("communityId", communityId)
        )
    }

    /** A page with the user's subscription to it. */
    fun openPage(pageId: String) {
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity::class.java)
                .putExtra("pageId", pageId)
        )
    }

    /** Opens the profile of the contact [contactId]; [fromChat] when opened from a chat. */
    fun openContactProfile(contactId: String, fromChat: Boolean) {
        activity.startActivity(
            Intent().setClassName(activity, "com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity")
                .putExtra("contactId", contactId)
                .putExtra("fromChat", fromChat),
        )
    }

    /** Opens the profile of the contact [contactId] from a contacts list. */
    fun openContact(contactId: String, fromList: Boolean) {
        activity.startActivity(
            Intent().setClassName(activity, "com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity")
                .putExtra("contactId", contactId),
        )
    }
}
