/*
 * Each method turns a timeline item into one navigation: the sub-comment screen is started
 * directly, while the other screens go through a Navigator built on the same activity.
 */
package base

import android.app.Activity
import android.content.Intent
import app.data.model.PollState
import app.data.model.WikiModel
import navigation.Navigator

/** Opens what a timeline item leads to: a comment's replies, its author, linked items. */
class Router(private val activity: Activity) {
    /**
     * A getter, so every call builds a fresh Navigator on the activity; none is kept.
     */
    private val navigator get() = Navigator(activity)

    fun openSubComment(commentId: String?, showKeyboard: Boolean, fromNotification: Boolean) {
        // The three extras are put under these exact keys, and a null commentId is put as is.
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.comments.SubCommentActivity::class.java)
                .putExtra("commentId", commentId)
                .putExtra("showKeyboard", showKeyboard)
                .putExtra("fromNotification", fromNotification),
        )
    }

    /** The author's profile, where a chat with them starts. */
    fun openChat(sender: WikiModel) = navigator.openContactProfile(sender.id, false)

    fun openCommunity(item: PollState) {
        // If any step of this chain is null, nothing opens.
        item.parentAttachment?.community?.link?.data?.href?.let { navigator.openCommunity(it) }
    }

    fun openPage(item: PollState) {
        item.parentAttachment?.page?.link?.data?.href?.let { navigator.openPage(it) }
    }

    fun openEvent(item: PollState) {
        item.parentAttachment?.event?.href?.let { navigator.openUrl(it) }
    }
}
