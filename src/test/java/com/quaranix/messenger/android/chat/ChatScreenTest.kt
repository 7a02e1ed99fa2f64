/*
 * Drives the chat screen end to end under Robolectric against the StandIn server. Bob's message
 * with a link is posted through the API, and the test checks that the opened chat shows it with
 * its sender and that the link opens a page. It then sends a mention from the chat box, checks it
 * on the server and in the list, and taps the mention. Last, it mutes the channel from the menu,
 * checks the mute in the server's store and unmutes it again. The helpers read the visible rows
 * and the server's messages.
 */
package com.quaranix.messenger.android.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    /**
     * A RecyclerView only creates child rows once it is measured and laid out, so a fixed
     * 1000x4000 layout is forced before each read; only rows that exist after that layout are
     * seen, and rows without a message text are skipped.
     */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text)?.text?.toString()
        }
    }

    /** Taps [part] of the shown message [text] (a link or a mention). */
    private fun tap(list: RecyclerView, text: String, part: String) {
        // The first row whose message text equals [text] exactly; first() throws if no shown row
        // matches, and requireViewById throws if any row lacks the text view.
        val view = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.chat_message_text) }
            .first { it.text.toString() == text }
        val spans = view.text as android.text.Spanned
        // The span search covers the first occurrence of [part], so for "Hello @Bob Example" and
        // "@Bob Example" it spans characters 6 to 18; single() fails unless exactly one clickable
        // span overlaps that range.
        spans.getSpans(text.indexOf(part), text.indexOf(part) + part.length, android.text.style.ClickableSpan::class.java).single().onClick(view)
    }

    /**
     * Reads up to 200 messages of ch-team as Bob, ordered by updatedId ascending; body()!! throws
     * on an error response, so a failed call fails the test.
     */
    private fun serverTexts() = runBlocking { StandIn.api("bob").getMessages("ch-team", null, 200, "updatedId,ASC", null, null, null) }
        .body()!!.content.map { it.text }

    @Test
    fun aChatShowsItsMessagesSendsTextAndItsMenuActsOnTheServer() {
        ChatFixture.signIn()
        val agenda = "Hi Alice, the agenda: https://docs.tenant.example/agenda"
        runBlocking { StandIn.api("bob").sendChatMessage("ch-team", SendMessageRequest(agenda)) }
        ChatFixture.seedTeam()

        val chat = ChatFixture.openChat()
        assertEquals("Team", chat.binding.channelName.text.toString())
        // The list fills asynchronously, so it is polled until the agenda text appears instead of
        // being read once.
        ChatFixture.waitFor("the messages") { texts(chat.binding.messages).contains(agenda) }
        val list = chat.binding.messages
        val bobs = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.chat_message_text).text.toString() == agenda }
        assertEquals("Bob Example", bobs.requireViewById<TextView>(R.id.chat_message_sender).text.toString())
        tap(list, agenda, "https://docs.tenant.example/agenda")
        // Tapping the link starts an activity whose data is the URL itself.
        assertEquals("https://docs.tenant.example/agenda", org.robolectric.Shadows.shadowOf(chat).nextStartedActivity.dataString)

        val box = chat.binding.chatBox.binding
        val before = serverTexts().size
        // The first click has an empty box; the count check further down (before + 1) shows that
        // this click adds no message to the server.
        box.sendButton.performClick()
        box.message.setText("Hello @Bob Example")
        box.sendButton.performClick()
        // The box is cleared at once on send, before the server has the message.
        assertEquals("", box.message.text.toString())
        ChatFixture.waitFor("the message on the server") { serverTexts().contains("Hello @Bob Example") }
        assertEquals(before + 1, serverTexts().size)
        ChatFixture.waitFor("the sent message shown") { texts(chat.binding.messages).contains("Hello @Bob Example") }
        tap(list, "Hello @Bob Example", "@Bob Example")
        // The mention's span starts a screen with Bob's user id as the contactId extra.
        assertEquals("u-bob", org.robolectric.Shadows.shadowOf(chat).nextStartedActivity.getStringExtra("contactId"))

        // clickMenuItem returns true only when the menu item was found and handled.
        assertEquals(true, org.robolectric.Shadows.shadowOf(chat).clickMenuItem(R.id.menu_mute_channel))
        ChatFixture.waitFor("the chat muted on the server") {
            StandIn.server.store().where("mutes") { it["channelId"] == "ch-team" && it["userId"] == "u-alice" && it["muted"] == true }.isNotEmpty()
        }
        StandIn.api("alice").muteChannel("ch-team", false).blockingGet() // the other tests see the chat unmuted
    }
}
