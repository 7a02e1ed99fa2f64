/*
 * Shows that server pushes reach the app while a chat is open. The test builds the WebSocket
 * service itself and registers its binder, so that the app's screens bind to that instance. It
 * waits for the connection and for Alice's STOMP subscription before Bob sends. The message is
 * then expected in the open chat and in the channel list with an unread badge; reopening the chat
 * sets a read mark and a divider. Channels created by Bob, members leaving, and joining or leaving
 * a community must add or remove rows in Alice's list.
 */
package com.quaranix.messenger.android.chat

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socket.WebSocketBinder

@RunWith(RobolectricTestRunner::class)
class LiveUpdateTest {

    @Test
    fun aMessageAnotherUserSendsReachesTheOpenChatAndTheChannelListAndANewChatTheList() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        // the system's side of bindService: the app's screens bind to this service instance
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebSocketService::class.java)
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().get()
        // Registers the service's binder for this intent, so bindService from the app connects to
        // the instance built above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, WebSocketService::class.java), service.onBind(intent) as WebSocketBinder,
        )

        val chat = ChatFixture.openChat()
        ChatFixture.waitFor("the connection") { service.isConnected() }
        // Bob sends only after Alice is subscribed to /user/topic/messaging, so the push has a
        // subscriber.
        ChatFixture.waitFor("the subscription") { StandIn.server.stomp().subscribers("u-alice", "/user/topic/messaging") > 0 }

        val sent = runBlocking { StandIn.api("bob").sendChatMessage("ch-team", SendMessageRequest("Are you there?")) }.body()!!
        val list = chat.binding.messages
        ChatFixture.waitFor("the message in the open chat") {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).any {
                list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text)?.text?.toString() == "Are you there?"
            }
        }
        val home = ChatFixture.lastHome!!
        val rows = (home.activeFragment as app.channels2.ChannelsFragment).binding.channelsFragmentRecyclerView
        // Lays out the channel list at 1000x2000 and returns the row named exactly [name], or
        // null; findViewById()!! throws on a row without a channel_name view.
        fun row(name: String): android.view.View? {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
            return (0 until rows.childCount).map { rows.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.channel_name)!!.text.toString() == name }
        }
        ChatFixture.waitFor("the last message in the channel list") {
            // The text is trimmed and matched only at its end, so any text in front of the message
            // still passes.
            row("Team")?.findViewById<TextView>(R.id.last_message)?.text?.toString()?.trim()?.endsWith("Are you there?") == true
        }
        // One message from Bob gives an unread count of 1.
        assertEquals("1", row("Team")!!.findViewById<TextView>(R.id.unread_count)!!.text.toString())

        // opened again, the chat is read: the server keeps the mark, the badge goes, the divider stands above the new message
        val again = ChatFixture.openChat()
        ChatFixture.waitFor("the badge gone") { row("Team")!!.findViewById<TextView>(R.id.unread_count)!!.visibility == android.view.View.GONE }
        // The server's read mark, keyed "ch-team:u-alice", points at Bob's message.
        assertEquals(sent.id, StandIn.server.store().get("readMarks", "ch-team:u-alice")!!["messageId"])
        // The adapter keeps the id as a string, so the divider sits above Bob's message.
        assertEquals(sent.id.toString(), again.messageAdapter.firstUnreadId)

        // a chat bob starts appears at once; bob leaving leaves it to the others, alice leaving takes it from her
        val plans = runBlocking { StandIn.api("bob").createChannel(CreateChannelRequest("Plans", "GROUP", listOf("u-alice", "u-carol"))) }.body()!!
        ChatFixture.waitFor("the new chat in the list") { row("Plans") != null }
        runBlocking { StandIn.api("bob").leaveChannel(plans.id, "u-bob") }
        ChatFixture.waitFor("bob gone from the chat") {
            // Query rows come back as lists of strings, so an inactive membership reads as
            // [["0"]].
            ChatFixture.query("SELECT active FROM channel_contact WHERE channelId = ? AND contactId = 'u-bob'", plans.id) == listOf(listOf("0"))
        }
        // Bob leaving only marks him inactive; the chat stays in Alice's list.
        assertNotNull(row("Plans"))
        runBlocking { StandIn.api("alice").leaveChannel(plans.id, "u-alice") }
        ChatFixture.waitFor("the chat gone for alice") { row("Plans") == null }
        runBlocking { StandIn.api("carol").leaveChannel(plans.id, "u-carol") }

        // joining a community brings its chat; leaving the community takes the chat from her as well
        runBlocking { StandIn.api("alice").joinCommunity("c-runners") }
        ChatFixture.waitFor("the community's chat in the list") { row("Runners") != null }
        runBlocking { StandIn.api("alice").leaveCommunity("c-runners") }
        ChatFixture.waitFor("the community's chat gone for alice") { row("Runners") == null }
    }
}
