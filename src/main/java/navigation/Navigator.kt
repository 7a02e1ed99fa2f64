package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaranix.messenger.android.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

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

    /** The blog articles' overview ("the stream"): the workspace's blog in the browser. */
    fun openStreamOverview() {
        openUrl("https://${app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).host()}/web/blog")
    }

    /** A link of the workspace ("/web/...") on its host, any other as it is. */
    fun openLink(url: String) {
        openUrl(if (url.startsWith("/")) "https://${app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).host()}$url" else url)
    }

    /**
     * The system's question for the notification permission, unless it was [asked] already or is
     * granted (only from Android 13 is it asked at run time); [onAsked] runs once it is asked.
     */
    fun showPermissionDialog(asked: Boolean, onAsked: (() -> Unit)?) {
        if (asked || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) return
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED) return
        androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1)
        onAsked?.invoke()
    }

    fun openUrl(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    /** The chat of [channel]; [fromList] when opened from a channel list. */
    fun openChannel(channel: app.data.model.Channel2, fromList: Boolean) {
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.channel.GroupChannelActivity::class.java).putExtra("channelId", channel.id),
        )
    }

    /** The images (of a media widget) one a page, from the first. */
    fun navigate(images: List<com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse>) {
        val pages = images.mapTo(ArrayList()) { model.ParagraphBlockDataResponse(it.id, it.senderId, it.name) }
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.photo.PhotoDetailActivity::class.java).putExtra("images", pages),
        )
    }

    /** Downloads [url] into the downloads folder with the system's download manager. */
    fun downloadFile(url: String, fileName: String?) {
        val request = android.app.DownloadManager.Request(android.net.Uri.parse(url))
            .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        com.quaranix.messenger.android.io.api.CoyoApiFactory.sessionHeaders(app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java), url)
            .forEach { (name, value) -> request.addRequestHeader(name, value) }
        if (fileName != null) request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName)
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
    }

    /**
     * The options of a comment: its author's profile, a chat with the author (when that is someone
     * else), copy, and delete for the comment's own author or a moderator. Chat, copy and delete
     * go to the comments screen as the fragment result [COMMENT_OPTION].
     */
    fun showCommentOptions(commentId: String?, canModerate: Boolean?, canComment: Boolean?, senderName: String? = null, senderId: String? = null) {
        if (commentId == null || senderId == null) return
        val own = senderId == app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).getUserId()
        val options = listOfNotNull(
            R.string.comment_option_profile,
            R.string.comment_option_chat.takeIf { !own },
            R.string.comment_option_copy,
            R.string.comment_option_delete.takeIf { own || canModerate == true },
        )
        androidx.appcompat.app.AlertDialog.Builder(activity)
            .setTitle(senderName)
            .setItems(options.map { activity.getString(it) }.toTypedArray()) { _, which ->
                if (which == 0) return@setItems openContactProfile(senderId, false)
                (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.setFragmentResult(
                    COMMENT_OPTION,
                    androidx.core.os.bundleOf("option" to options[which], "commentId" to commentId, "senderId" to senderId, "senderName" to senderName),
                )
            }
            .show()
    }

    /** The 1:1 chat with [sender] (the one they have, else a new one). */
    fun openChat(sender: model.Sender) = openNewChannel(
        com.quaranix.messenger.android.io.model.send.CreateChannelRequest(type = "SINGLE", memberIds = listOf(sender.id)),
    )

    /**
     * Creates the channel [request] asks for on the server (for a 1:1 chat the server gives the
     * existing one), stores it with the app's sync and opens it; [then] runs once it is opened.
     */
    fun openNewChannel(request: com.quaranix.messenger.android.io.model.send.CreateChannelRequest, then: () -> Unit = {}) {
        (activity as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch {
            try {
                val response = app.di.AppGraph.get(com.quaranix.messenger.android.io.api.CoyoApiInterface::class.java).createChannel(request)
                val channel = response.body()
                if (!response.isSuccessful || channel == null) throw retrofit2.HttpException(response)
                app.di.AppGraph.get(app.sync.ModelSyncer::class.java).sync()
                activity.startActivity(
                    Intent(activity, com.quaranix.messenger.android.feature.channel.GroupChannelActivity::class.java).putExtra("channelId", channel.id),
                )
                then()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                timber.log.Timber.e(e)
                android.widget.Toast.makeText(activity, e.message ?: e.javaClass.simpleName, android.widget.Toast.LENGTH_LONG).show()
            }
        }
    }

    /** The profile of a comment's or post's author. */
    fun openSenderProfile(sender: model.Sender) = openContactProfile(sender.id, false)

    /** The replies of the comment [commentId]. */
    fun openReplies(commentId: String) {
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.comments.SubCommentActivity::class.java)
                .putExtra("commentId", commentId),
        )
    }

    /** The articles of the blog app [appId], with the comments of [articleId]. */
    fun openBlogArticles(appId: String?, articleId: String?) {
        activity.startActivity(
            Intent(activity, com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity::class.java)
                .putExtra("appId", appId)
                .putExtra("articleId", articleId),
        )
    }

    /** The article [articleId] of the wiki app [wikiId] on the workspace's web pages. */
    fun openWikiArticle(wikiId: String?, articleId: String, flags: Int) {
        openLink("/web/apps/$wikiId/articles/$articleId")
    }

    /** The profile of the user [senderKey] (none when not known). */
    fun openProfile(senderKey: String?, clientId: String?, meContactId: String?, flags: Int) {
        if (senderKey != null) openContactProfile(senderKey, false)
    }

    /** A path of the workspace ("/web/...") or any link. */
    fun navigate(url: String) = openLink(url)

    /** Starts [intent] from the activity. */
    fun navigate(intent: Intent) = activity.startActivity(intent)

    /** Makes an activity's navigator. */
    object Factory {
        fun create(activity: Activity): Navigator = Navigator(activity)
    }

    companion object {
        /** The fragment result of a comment's option ([showCommentOptions]). */
        const val COMMENT_OPTION = "comment_option"

        /** The replies of comment [commentId] (none when not known). */
        @JvmStatic
        fun openComments(navigator: Navigator, commentId: String?, edit: Boolean, fromArticle: Boolean) {
            if (commentId != null) navigator.openReplies(commentId)
        }
    }
}
