/*
 * Exercises a post's details screen for the signed-in user, after other accounts create the post
 * and its comments through StandIn.api. Each test reaches the screen with openPost, which taps the
 * post in the feeds timeline. It then acts on buttons, comment rows and dialogs, and waits until
 * the screen and the server's store agree. The tests cover comments with likes, files and
 * deletion; each comment's options dialog, whose items depend on whether the user wrote the
 * comment; and the bookmark, subscription and read time the server keeps, including the message
 * shown when the post is gone.
 */
package com.quaranix.messenger.android.comments

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.io.model.send.CommentRequest
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TimelineDetailsTest {

    @Before
    fun signIn() {
        // Each test runs signed in as alice; the store filters below find this account's comments
        // and entries under u-alice.
        signedIn("alice")
    }

    @Test
    fun postDetailsShowCommentsLikeWriteAndDelete() {
        val db = StandIn.server.store()
        val post = runBlocking {
            StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "Details of a post")).body()!!
        }
        runBlocking { StandIn.api("bob").createComment(CommentRequest(post.id, "timeline_item", "First!")) }

        // From the feeds tab's timeline: tap the post
        val screen = openPost("Details of a post").get()

        // The post and its comment
        waitFor { screen.findViewById<TextView>(R.id.timeline_detail_text)?.text?.toString() == "Details of a post" }
        val comments = screen.findViewById<RecyclerView>(R.id.comments_recycler_view)!!
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!") }
        // The delete control is hidden on a comment by another author.
        assertEquals(View.GONE, rows(comments)[0].findViewById<View>(R.id.comment_delete)!!.visibility)

        // Like, then unlike
        val like = screen.findViewById<Button>(R.id.social_like_button)!!
        // A like is a store entry for the post and the user; its presence is checked together with
        // the button's label, so both must change.
        fun liked() = db.where("likes") { it["targetId"] == post.id && it["userId"] == "u-alice" }.isNotEmpty()
        like.performClick()
        waitFor { liked() && like.text.toString() == "Liked" }
        like.performClick()
        // A second tap takes the like back and removes the entry.
        waitFor { !liked() && like.text.toString() == "Like" }

        // Write a comment with a file: both are sent and show under the first
        val file = java.io.File(screen.cacheDir, "minutes.txt").apply { writeText("Minutes") }
        // The file is picked before the text is typed; both go out with the single send.
        screen.findViewById<View>(R.id.comment_input_attach_file)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(file)))
        screen.findViewById<EditText>(R.id.comment_input_message)!!.setText("Thanks, Bob")
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!", "Thanks, Bob") }
        // The comment's files appear by name in one text view.
        assertEquals("minutes.txt", rows(comments)[1].text(R.id.comment_files))
        val mine = db.where("comments") { it["targetId"] == post.id && it["authorId"] == "u-alice" }
        assertEquals(listOf("Thanks, Bob"), mine.map { it["message"] })
        val upload = db.get("uploads", (mine.single()["attachments"] as List<*>).single() as String)!!
        assertEquals("minutes.txt", upload["name"])
        // a tap on the comment's file downloads it with the session's credentials
        val files = rows(comments)[1].findViewById<TextView>(R.id.comment_files)!!
        (files.text as android.text.Spanned).getSpans(0, files.text.length, android.text.style.ClickableSpan::class.java).single().onClick(files)
        // The file name is a clickable span, so its onClick is called directly; the queued request
        // must point at the upload's downloadUrl, and true means it carried the bearer token.
        assertEquals(upload["downloadUrl"].toString() to true, lastDownload(screen))
        // The input is emptied once the comment is sent.
        assertEquals("", screen.findViewById<EditText>(R.id.comment_input_message)!!.text.toString())

        // Delete one's own comment
        val delete = rows(comments)[1].findViewById<View>(R.id.comment_delete)!!
        // On the user's own comment the delete control shows.
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!") }
        // After deletion, the store holds no comment by this user on the post.
        assertTrue(db.where("comments") { it["targetId"] == post.id && it["authorId"] == "u-alice" }.isEmpty())
    }

    /** The options of a comment's author: another's comment opens the 1:1 chat with them and copies; one's own is deleted. */
    @Test
    fun aCommentsOptionsChatWithItsAuthorCopyAndDelete() {
        val db = StandIn.server.store()
        val post = runBlocking {
            StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "Options of comments")).body()!!
        }
        runBlocking { StandIn.api("carol").createComment(CommentRequest(post.id, "timeline_item", "From Carol")) }
        runBlocking { StandIn.api("alice").createComment(CommentRequest(post.id, "timeline_item", "From Alice")) }
        val screen = openPost("Options of comments").get()
        val comments = screen.findViewById<RecyclerView>(R.id.comments_recycler_view)!!
        // Comments are listed in the order they were created, so row 0 is the other author's and
        // row 1 is the user's own.
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("From Carol", "From Alice") }
        // A tap on a comment's author opens the options dialog; ShadowDialog returns the latest
        // dialog shown.
        fun options(row: Int): AlertDialog {
            rows(comments)[row].findViewById<View>(R.id.comment_author)!!.performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // Reads the dialog's item labels from its list adapter, in order.
        fun AlertDialog.items() = (0 until listView.adapter.count).map { listView.adapter.getItem(it).toString() }

        // Carol's comment: her chat with Alice opens (the one they have)
        val carols = options(0)
        assertEquals(listOf("Show profile", "Send a message", "Copy"), carols.items())
        // Position 1 is "Send a message"; it should start a chat activity.
        carols.listView.performItemClick(null, 1, 1)
        var chat: Intent? = null
        waitFor {
            // generateSequence drains the started activities until it finds a GroupChannelActivity
            // intent, skipping others; waitFor tries again if none has started yet.
            chat = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == GroupChannelActivity::class.java.name }
            chat != null
        }
        // The chat that opens is the channel the two already share, found by its id.
        assertEquals("ch-alice-carol", chat!!.getStringExtra("channelId"))

        // Copy puts her text on the clipboard
        options(0).listView.performItemClick(null, 2, 2)
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("From Carol", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // One's own comment can be deleted, not chatted with
        val mine = options(1)
        // For the user's own comment, "Send a message" is left out, so "Delete" moves to position
        // 2.
        assertEquals(listOf("Show profile", "Copy", "Delete"), mine.items())
        mine.listView.performItemClick(null, 2, 2)
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("From Carol") }
        assertTrue(db.where("comments") { it["targetId"] == post.id && it["authorId"] == "u-alice" }.isEmpty())
    }

    /** The post's bookmark and subscription are kept on the server and shown again; leaving the post stores when it was read. */
    @Test
    fun aPostsBookmarkSubscriptionAndReadTimeAreKeptByTheServer() {
        val db = StandIn.server.store()
        val post = runBlocking {
            StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "Worth keeping")).body()!!
        }
        // Bookmarks, subscriptions and reads are stored under the user's id and the post's id,
        // joined by a colon.
        val key = "u-alice:" + post.id
        // The controller is kept so the activity can be paused later.
        val controller = openPost("Worth keeping")
        val screen = controller.get()
        val bookmark = screen.findViewById<ImageButton>(R.id.social_bookmark_button)!!
        val subscribe = screen.findViewById<Button>(R.id.social_subscribe_button)!!
        // The bookmark button has no text, so its state is read from the resource id of its
        // drawable.
        fun bookmarked(button: ImageButton) = shadowOf(button.drawable).createdFromResId == R.drawable.ic_timeline_bookmarked
        // The server's bookmark and subscription are asked for first, so that their answer can't undo the taps below
        waitFor { subscribe.visibility == View.VISIBLE && subscribe.text.toString() == "Subscribe" && "GET /api/timeline-items/${post.id}/social" in StandIn.server.served }
        assertEquals(false, bookmarked(bookmark))

        bookmark.performClick()
        waitFor { db.get("bookmarks", key) != null && bookmarked(bookmark) }
        subscribe.performClick()
        waitFor { db.get("itemSubscriptions", key) != null && subscribe.text.toString() == "Subscribed" }

        // Leaving the post tells the server when it was read
        val before = System.currentTimeMillis()
        // Pausing the activity, as leaving it does, sends the read time; any readAt at or after
        // the time taken just before counts.
        controller.pause()
        waitFor { ((db.get("reads", key)?.get("readAt") as Number?)?.toLong() ?: 0) >= before }

        // Opened again, the post shows what the server keeps; both are taken back
        val again = openPost("Worth keeping").get()
        val bookmark2 = again.findViewById<ImageButton>(R.id.social_bookmark_button)!!
        val subscribe2 = again.findViewById<Button>(R.id.social_subscribe_button)!!
        waitFor { bookmarked(bookmark2) && subscribe2.text.toString() == "Subscribed" }
        bookmark2.performClick()
        waitFor { db.get("bookmarks", key) == null && !bookmarked(bookmark2) }
        subscribe2.performClick()
        waitFor { db.get("itemSubscriptions", key) == null && subscribe2.text.toString() == "Subscribe" }

        // A post the server no longer has is not subscribed to: the user is told
        db.remove("timelineItems", post.id)
        subscribe2.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "That did not work. Please try again." }
        // After the failure the label still reads "Subscribe".
        assertEquals("Subscribe", subscribe2.text.toString())
    }
}
