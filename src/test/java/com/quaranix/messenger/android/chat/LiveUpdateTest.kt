package com.quaranix.messenger.android.chat

import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
    fun aMessageAnotherUserSendsReachesTheOpenChatAndTheChannelList() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        // the system's side of bindService: the app's screens bind to this service instance
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebSocketService::class.java)
        val service = Robolectric.buildService(WebSocketService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, WebSocketService::class.java), service.onBind(intent) as WebSocketBinder,
        )

        val chat = ChatFixture.openChat()
        ChatFixture.waitFor("the connection") { service.isConnected() }
        ChatFixture.waitFor("the subscription") { StandIn.server.stomp().subscribers("u-alice", "/user/topic/messaging") > 0 }

        runBlocking { StandIn.api("bob").sendChatMessage("ch-team", SendMessageRequest("Are you there?")) }
        val list = chat.binding.messages
        ChatFixture.waitFor("the message in the open chat") {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).any {
                list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text)?.text?.toString() == "Are you there?"
            }
        }
        val home = ChatFixture.lastHome!!
        val rows = (home.activeFragment as app.channels2.ChannelsFragment).binding.channelsFragmentRecyclerView
        fun teamRow() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.channel_name)!!.text.toString() == "Team" }
        ChatFixture.waitFor("the last message in the channel list") {
            rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
            teamRow()?.findViewById<TextView>(R.id.last_message)?.text?.toString()?.trim()?.endsWith("Are you there?") == true
        }
        assertEquals("1", teamRow()!!.findViewById<TextView>(R.id.unread_count)!!.text.toString())
    }
}
