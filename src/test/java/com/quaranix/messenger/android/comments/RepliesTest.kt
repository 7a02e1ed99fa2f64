/*
 * Checks the reply thread of a comment as the signed-in user sees it. The post, the comment and a
 * reply are first created through StandIn.api as other accounts. The test then opens, by taps, the
 * feeds timeline, the post's details and the replies screen, in that order. It covers the thread's
 * listing, replying with an automatic mention, picking a mention and attaching a file, downloading
 * that file with the session's authorization, and a reply that fails while the session points to
 * an unreachable host. Once the host is restored, a tap sends that reply again. Results are
 * checked both on screen and in the server's store.
 */
package com.quaranix.messenger.android.comments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.comments.SubCommentActivity
import com.quaranix.messenger.android.io.model.send.CommentRequest
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.SharedPrefsStorage
import com.quaranix.messenger.android.people.signedIn

@RunWith(RobolectricTestRunner::class)
class RepliesTest {

    /**
     * Fetched from AppGraph on each use rather than kept, so it is the storage of the graph that
     * signedIn set up for the running test.
     */
    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    @Before
    fun signIn() {
        signedIn("alice")
    }

    /**
     * Skips activities of other types that were started earlier, and fails once no started
     * activity is left.
     */
    private fun started(from: android.app.Activity, type: Class<*>): Intent {
        while (true) {
            val next = shadowOf(from).nextStartedActivity ?: throw AssertionError("${type.name} not started")
            if (next.component?.className == type.name) return next
        }
    }

    @Test
    fun repliesOfACommentWithMentionAndResend() {
        val db = StandIn.server.store()
        val post = runBlocking {
            StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "A post with a thread")).body()!!
        }
        val comment = runBlocking { StandIn.api("bob").createComment(CommentRequest(post.id, "timeline_item", "Who joins?")).body()!! }
        // The reply's target is the comment itself, with "comment" as its target type, so it lands
        // in the comment's thread rather than on the post.
        runBlocking { StandIn.api("carol").createComment(CommentRequest(comment.id, "comment", "Me!")) }

        // The feeds tab's timeline, the post's details, the comment's replies
        val details = openPost("A post with a thread").get()
        val comments = details.findViewById<RecyclerView>(R.id.comments_recycler_view)!!
        // "Replies 1" counts the single reply; its button opens the replies screen.
        waitFor { rows(comments).map { it.text(R.id.comment_replies) } == listOf("Replies 1") }
        rows(comments)[0].findViewById<Button>(R.id.comment_replies)!!.performClick()
        val screen = Robolectric.buildActivity(SubCommentActivity::class.java, started(details, SubCommentActivity::class.java)).setup().get()

        // The thread: the comment, then its reply
        val thread = screen.findViewById<RecyclerView>(R.id.sub_comments_recycler)!!
        waitFor { rows(thread).map { it.text(R.id.comment_item_text) } == listOf("Who joins?", "Me!") }
        assertEquals("Who joins?", screen.findViewById<TextView>(R.id.sub_comments_thread_message)!!.text.toString())
        // The comment's author comes first, then the author of the reply.
        assertEquals(listOf("Bob Example", "Carol Example"), rows(thread).map { it.text(R.id.comment_item_name) })

        // Reply to Carol: the reply mentions her
        rows(thread)[1].findViewById<View>(R.id.comment_item_reply)!!.performClick()
        val input = screen.findViewById<EditText>(R.id.comment_input_message)!!
        // Tapping reply on a row fills the input with a mention of that row's author.
        assertEquals("@Carol Example ", input.text.toString())
        input.append("see you")
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        waitFor { rows(thread).map { it.text(R.id.comment_item_text) } == listOf("Who joins?", "Me!", "@Carol Example see you") }
        // The input is cleared once the reply is sent.
        assertEquals("", input.text.toString())
        fun sent() = db.where("comments") { it["targetId"] == comment.id && it["authorId"] == "u-alice" }
        fun mine() = sent().map { it["message"] }
        assertEquals(listOf("@Carol Example see you"), mine())

        // "@" and a name's start offer the thread's people; the picked one goes in, a picked file goes along
        input.text.append("@Bo")
        val people = screen.findViewById<RecyclerView>(R.id.comment_input_mentions)!!
        assertEquals(listOf("Bob Example"), rows(people).map { (it as TextView).text.toString() })
        rows(people)[0].performClick()
        input.append("the agenda")
        val file = java.io.File(screen.cacheDir, "agenda.txt").apply { writeText("Agenda") }
        screen.findViewById<View>(R.id.comment_input_attach_file)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(file)))
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        waitFor { rows(thread).size == 4 }
        assertEquals("@Bob Example the agenda", rows(thread)[3].text(R.id.comment_item_text))
        assertEquals(listOf("agenda.txt"), rows(rows(thread)[3].findViewById(R.id.comment_item_files)!!).map { (it as TextView).text.toString() })
        // The last comment sent holds the upload's id as its only attachment, which the store then
        // resolves to the upload.
        val agenda = db.get("uploads", (sent().last()["attachments"] as List<*>).single() as String)!!
        assertEquals("agenda.txt", agenda["name"])
        rows(rows(thread)[3].findViewById(R.id.comment_item_files)!!).single().performClick()
        // A tap on the file row queues a download; lastDownload reports its address and whether it
        // carries the session's bearer token.
        assertEquals(agenda["downloadUrl"].toString() to true, lastDownload(screen))

        // The server can't be reached: the reply stays, marked; once it can, a tap sends it
        val token = storage.token()
        storage.saveSession("127.0.0.1:1", token, "", emptyList(), "u-alice")
        input.setText("me too")
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        // The failed reply still becomes a fifth row, with the retry hint in place of its time.
        waitFor { rows(thread).size == 5 && rows(thread)[4].text(R.id.comment_item_time) == "Not sent. Tap to send again." }
        assertEquals("me too", rows(thread)[4].text(R.id.comment_item_text))
        // Still two: the failed reply never reached the store.
        assertEquals(2, mine().size)
        // With the server's host restored, the retry tap can send the same text.
        storage.saveSession(StandIn.server.host(), token, "", emptyList(), "u-alice")
        rows(thread)[4].performClick()
        waitFor { mine() == listOf("@Carol Example see you", "@Bob Example the agenda", "me too") }
        // The hint is gone and there are still five rows, so the retry updated the failed row
        // rather than adding one.
        waitFor { rows(thread).size == 5 && rows(thread)[4].text(R.id.comment_item_time) != "Not sent. Tap to send again." }
    }
}
