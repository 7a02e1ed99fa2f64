/*
 * Drives the post composer under Robolectric: a signed-in user opens it from the feeds timeline's
 * header, and each test checks both the screen and what the server's store holds. The composer's
 * mentions, link-preview and uploads lists refill asynchronously, so each step polls with runUntil
 * until the expected rows appear. The first test follows one post from the refusal of an empty
 * post, through a mention, a link preview and a compressed image upload, to sending it and seeing
 * it on the timeline. The second test follows an upload that fails, is retried by a tap, and is
 * then removed by another tap.
 */
package com.quaranix.messenger.android.comments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    /** Bob may post (CREATE_TIMELINE_ITEM); the workspace has mentions on. */
    @Before
    fun signIn() {
        // Runs before each test so the feeds tab and the composer open for this account; the store
        // queries below filter on "u-bob" to match.
        signedIn("bob")
    }

    /** Runs the main looper, its clock moving on, until [done] holds (at most 10 s). */
    private fun runUntil(done: () -> Boolean) {
        // The looper's clock moves on 50 ms per pass, so work posted with a delay can run; the 20
        // ms sleep gives work on other threads time. The deadline is wall time, so there are at
        // most about 500 passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The condition is checked once more after the loop, so a timeout fails here and the test
        // does not go on against a stale screen.
        assertTrue(done())
    }

    @Test
    fun writeAPostWithALinkPreviewAndAnImage() {
        val db = StandIn.server.store()
        fun posts() = db.where("timelineItems") { it["authorId"] == "u-bob" }
        // The count is taken before anything is posted, so the later check for exactly one new
        // post holds whatever this author already had.
        val before = posts().size
        val (home, timeline) = feedsTimeline()
        // Tapping the timeline header opens the composer; its started intent is reused to build
        // the activity, so the composer gets the extras the app passed.
        timeline.binding.header.root.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CreateTimelineItemActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(CreateTimelineItemActivity::class.java, opened).setup().get()
        val send = RoboMenuItem(R.id.send)

        // An empty post is refused
        screen.onOptionsItemSelected(send)
        // Half a second of looper time gives any send work a chance to run; the screen staying
        // open and the unchanged count show nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(!screen.isFinishing)
        assertEquals(before, posts().size)

        // "@" and a name offer the colleagues it starts; a tapped one is mentioned
        val text = screen.findViewById<EditText>(R.id.create_item_text)!!
        val mentions = screen.findViewById<RecyclerView>(R.id.create_item_mentions)!!
        text.text.append("@Al")
        // Only one suggestion is expected, so "Al" must match exactly one of the colleagues
        // offered.
        runUntil { rows(mentions).map { (it as android.widget.TextView).text.toString() } == listOf("Alice Example") }
        rows(mentions)[0].performClick()
        // The pick replaces the typed "@Al" with the full name and a trailing space, so later text
        // follows the mention directly.
        assertEquals("@Alice Example ", text.text.toString())
        // The suggestions must be gone before the link is typed, or their rows would still show
        // while the preview is awaited.
        runUntil { rows(mentions).isEmpty() }

        // A link's preview comes after typing; picking it adds it to the post
        text.text.append("our plans: https://example.com/plans")
        val previews = screen.findViewById<RecyclerView>(R.id.create_item_media)!!
        runUntil { rows(previews).size == 1 }
        // The preview row shows the host on its first line and the full address on its second.
        assertEquals("example.com\nhttps://example.com/plans", rows(previews)[0].let { (it as android.widget.TextView).text.toString() })
        // A tap takes the preview into the post, which empties the list; its address is later
        // found in linkPreviewUrls.
        rows(previews)[0].performClick()
        runUntil { rows(previews).isEmpty() }

        // An image from the file picker is uploaded at once, compressed (AttachmentFactory)
        screen.findViewById<View>(R.id.create_item_file)!!.performClick()
        // The file button starts an activity for result; its intent is then answered with the Uri
        // of the written file.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val image = File(screen.cacheDir, "photo.png").apply {
            // A 40 by 30 PNG gives the upload real image content to compress.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val uploads = screen.findViewById<RecyclerView>(R.id.create_item_uploads)!!
        // The uploads list shows only once it holds an upload, and each row reads the name, then
        // the state.
        runUntil { uploads.visibility == View.VISIBLE && rows(uploads).map { (it as android.widget.TextView).text.toString() } == listOf("photo.png · uploaded") }
        // last() takes the newest matching upload if this name was stored more than once.
        val stored = db.where("uploads") { it["userId"] == "u-bob" && it["name"] == "photo.png" }.last()
        // The store keeps the uploaded bytes as Base64, so they are decoded before their first two
        // bytes are checked.
        val sent = java.util.Base64.getDecoder().decode(stored["content"] as String)
        assertEquals(listOf(0xFF, 0xD8), sent.take(2).map { it.toInt() and 0xFF }) // a JPEG

        // Posting sends all to the server and closes the composer
        screen.onOptionsItemSelected(send)
        runUntil { screen.isFinishing }
        // Exactly one post is added: the mention, the text and the link form one string, and the
        // upload's id is the only attachment.
        assertEquals(before + 1, posts().size)
        val post = posts().single { it["text"] == "@Alice Example our plans: https://example.com/plans" }
        assertEquals(listOf(stored["id"]), post["attachments"])
        assertEquals(listOf("https://example.com/plans"), post["linkPreviewUrls"])

        // Back on the timeline, the post is the first row
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null)
        val list = timeline.binding.recyclerView
        runUntil { rows(list).firstOrNull()?.text(R.id.timeline_item_text) == "@Alice Example our plans: https://example.com/plans" }
    }

    @Test
    fun aFailedUploadIsTriedAgainWhenTapped() {
        val db = StandIn.server.store()
        val (home, timeline) = feedsTimeline()
        timeline.binding.header.root.performClick()
        val screen = Robolectric.buildActivity(CreateTimelineItemActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun shown() = rows(screen.findViewById<RecyclerView>(R.id.create_item_uploads)!!).map { (it as android.widget.TextView).text.toString() }

        // An empty file is refused by the server
        val file = File(screen.cacheDir, "notes.txt").apply { writeBytes(ByteArray(0)) }
        screen.findViewById<View>(R.id.create_item_file)!!.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(file)))
        runUntil { shown() == listOf("notes.txt · failed") }

        // Tapped once the file has content, it is uploaded
        file.writeText("Agenda")
        // On a failed row, a tap sends the file again.
        rows(screen.findViewById<RecyclerView>(R.id.create_item_uploads)!!)[0].performClick()
        runUntil { shown() == listOf("notes.txt · uploaded") }
        assertEquals(6L, db.where("uploads") { it["name"] == "notes.txt" }.single()["length"])

        // Tapped again, it is removed from the post
        rows(screen.findViewById<RecyclerView>(R.id.create_item_uploads)!!)[0].performClick()
        runUntil { screen.findViewById<View>(R.id.create_item_uploads)!!.visibility == View.GONE }
    }
}
