/*
 * Checks how a chat's files are shown and opened. Bob uploads four files through the StandIn API
 * and sends them in two messages, and then the signed-in user opens the team chat and taps rows. A
 * document is downloaded from the server, recorded with a local copy in the attachment table, and
 * opened by an ACTION_VIEW intent. A picture opens through a content URI on both taps, while a
 * file removed from the server only brings a toast. The chat menu's attachments screen then lists
 * a file and opens it. Every check waits on ChatFixture.waitFor, because downloads and loading run
 * in the background.
 */
package com.quaranix.messenger.android.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.chat.ChatFixture
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A chat's files: each a row under its message; a tap opens it (downloaded first), a picture in the
 * image viewer; the chat menu's attachments screen lists and opens them.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelAttachmentsTest {

    private fun rows(list: RecyclerView): List<View> {
        // Without a window the list lays out nothing, so it is measured and laid out before its
        // children are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View) = row.requireViewById<TextView>(R.id.chat_message_text).text.toString()

    /** The next screen [activity] started to view something, once it did. */
    private fun viewed(activity: android.app.Activity): Intent {
        var intent: Intent? = null
        ChatFixture.waitFor("a file opened") {
            // Drains started activities until one with ACTION_VIEW appears, and the wait repeats
            // this until a download has finished. Other intents drained along the way are dropped.
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            intent != null
        }
        return intent!!
    }

    /** The roots FileProvider keeps (statically) from an earlier test, whose files folder is gone, are forgotten. */
    @Before
    fun forgetEarlierFileRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun aFileAnotherMemberSentOpensFromTheChatAndItsAttachments() {
        ChatFixture.signIn()
        val bob = StandIn.api("bob")
        fun upload(name: String, content: String, type: String) =
            runBlocking { bob.uploadFile(name, content.toByteArray().toRequestBody(type.toMediaType())) }.body()!!
        val plan = upload("plan.pdf", "%PDF-1.4", "application/pdf")
        val photo = upload("site.png", "PNG", "image/png")
        val lost = upload("lost.txt", "Lost", "text/plain")
        val notes = upload("handout.txt", "Notes", "text/plain")
        runBlocking { bob.sendChatMessage("ch-team", SendMessageRequest("The plan", listOf(plan.id))) }
        // A message with empty text and three files still gives each file its own row, labelled
        // with its name. These three are the last rows.
        runBlocking { bob.sendChatMessage("ch-team", SendMessageRequest("", listOf(photo.id, lost.id, notes.id))) }
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        val list = chat.binding.messages
        fun row(name: String) = rows(list).firstOrNull { text(it) == name }
        ChatFixture.waitFor("the files in the chat") { row("handout.txt") != null }
        assertEquals(setOf("site.png", "lost.txt", "handout.txt"), rows(list).map(::text).takeLast(3).toSet())

        // a document is downloaded with the session's credentials, kept, and opened
        row("plan.pdf")!!.performClick()
        val opened = viewed(chat)
        assertEquals("application/pdf", opened.type)
        assertEquals("%PDF-1.4", chat.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
        // The local copy's URI is read from the attachment table. single().single() expects
        // exactly one row with one column.
        val copy = ChatFixture.query("SELECT localUri FROM attachment WHERE id = ?", plan.id).single().single()!!
        assertEquals("%PDF-1.4", File(android.net.Uri.parse(copy).path!!).readText())
        // served logs the requests the server handled, so this shows the content was fetched from
        // it.
        assertTrue(StandIn.server.served.contains("GET /api/files/${plan.id}/content"))

        // a picture opens in the image viewer as this device's copy: downloaded on the first tap, kept for the next
        repeat(2) {
            row("site.png")!!.performClick()
            val picture = viewed(chat).data!!
            assertEquals("content", picture.scheme)
            assertEquals("PNG", chat.contentResolver.openInputStream(picture)!!.reader().readText())
        }
        // a file the server no longer has is reported
        StandIn.server.store().remove("uploads", lost.id)
        row("lost.txt")!!.performClick()
        ChatFixture.waitFor("the failed download reported") { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.chat_not_downloaded) }
        // No view intent is started for the failed file. This also drains any intents left in the
        // queue.
        assertNull(generateSequence { shadowOf(chat).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })

        // the chat menu's attachments: a tap downloads the file and opens it
        assertEquals(true, shadowOf(chat).clickMenuItem(R.id.menu_channel_attachments))
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(ChannelAttachmentsActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ChannelAttachmentsActivity::class.java, intent).setup().get()
        ChatFixture.waitFor("the channel's name") { screen.findViewById<TextView>(R.id.title)!!.text.toString() == "Team" }
        val grid = screen.findViewById<RecyclerView>(R.id.channel_attachments_recycler)!!
        ChatFixture.waitFor("the file listed") { rows(grid).any { (it as TextView).text.toString() == "handout.txt" } }
        // The loader is hidden once the list has been filled.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.channel_attachments_loader)!!.visibility)
        // In this grid each row is itself a TextView holding the file name.
        rows(grid).first { (it as TextView).text.toString() == "handout.txt" }.performClick()
        val file = viewed(screen)
        assertEquals("text/plain", file.type)
        assertEquals("Notes", screen.contentResolver.openInputStream(file.data!!)!!.reader().readText())
    }
}
