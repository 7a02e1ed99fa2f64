package com.quaranix.messenger.android.comments

import android.content.Intent
import com.quaranix.messenger.android.people.signedIn
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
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

@RunWith(RobolectricTestRunner::class)
class TimelineDetailsTest {

    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    @Before
    fun signIn() {
        signedIn("alice")
        storage.sharedPreferences.edit().putBoolean("engage_app", true).putString("selected_tab", "TIMELINE")
            .putStringSet("global_permissions", setOf("USE_MESSAGING", "ACCESS_COLLEAGUE_LIST")).apply()
    }

    @Test
    fun postDetailsShowCommentsLikeWriteAndDelete() {
        val db = StandIn.server.store()
        val post = runBlocking {
            StandIn.api("bob").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "Details of a post")).body()!!
        }
        runBlocking { StandIn.api("bob").createComment(CommentRequest(post.id, "timeline_item", "First!")) }

        // From home's timeline: tap the post
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = (home.activeFragment as TimelineFragment).binding.recyclerView
        waitFor { rows(list).any { it.text(R.id.timeline_item_text) == "Details of a post" } }
        rows(list).first { it.text(R.id.timeline_item_text) == "Details of a post" }.performClick()
        var started: Intent? = null
        while (started == null) started = (shadowOf(home).nextStartedActivity ?: break)
            .takeIf { it.component?.className == TimelineDetailsActivity::class.java.name }
        val screen = Robolectric.buildActivity(TimelineDetailsActivity::class.java, started!!).setup().get()

        // The post and its comment
        waitFor { screen.findViewById<TextView>(R.id.timeline_detail_text)?.text?.toString() == "Details of a post" }
        val comments = screen.findViewById<RecyclerView>(R.id.comments_recycler_view)!!
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!") }
        assertEquals(View.GONE, rows(comments)[0].findViewById<View>(R.id.comment_delete)!!.visibility)

        // Like, then unlike
        val like = screen.findViewById<Button>(R.id.social_like_button)!!
        fun liked() = db.where("likes") { it["targetId"] == post.id && it["userId"] == "u-alice" }.isNotEmpty()
        like.performClick()
        waitFor { liked() && like.text.toString() == "Liked" }
        like.performClick()
        waitFor { !liked() && like.text.toString() == "Like" }

        // Write a comment with a file: both are sent and show under the first
        val file = java.io.File(screen.cacheDir, "minutes.txt").apply { writeText("Minutes") }
        screen.findViewById<View>(R.id.comment_input_attach_file)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(file)))
        screen.findViewById<EditText>(R.id.comment_input_message)!!.setText("Thanks, Bob")
        screen.findViewById<Button>(R.id.comment_input_send)!!.performClick()
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!", "Thanks, Bob") }
        assertEquals("minutes.txt", rows(comments)[1].text(R.id.comment_files))
        val mine = db.where("comments") { it["targetId"] == post.id && it["authorId"] == "u-alice" }
        assertEquals(listOf("Thanks, Bob"), mine.map { it["message"] })
        assertEquals("minutes.txt", db.get("uploads", (mine.single()["attachments"] as List<*>).single() as String)!!["name"])
        assertEquals("", screen.findViewById<EditText>(R.id.comment_input_message)!!.text.toString())

        // Delete one's own comment
        val delete = rows(comments)[1].findViewById<View>(R.id.comment_delete)!!
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor { rows(comments).map { it.text(R.id.comment_text) } == listOf("First!") }
        assertTrue(db.where("comments") { it["targetId"] == post.id && it["authorId"] == "u-alice" }.isEmpty())
    }
}
