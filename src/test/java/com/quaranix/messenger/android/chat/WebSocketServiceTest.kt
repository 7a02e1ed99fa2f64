package com.quaranix.messenger.android.chat

import android.content.Intent
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import socket.WebSocketBinder

@RunWith(RobolectricTestRunner::class)
class WebSocketServiceTest {

    @Test
    fun aMessageFromTheServerReachesTheDatabaseAndCountsAsUnread() {
        ChatFixture.signIn()
        ChatFixture.sync()
        val controller = Robolectric.buildService(WebSocketService::class.java).create()
        val binder = controller.get().onBind(Intent()) as WebSocketBinder
        val service = binder.service!!
        ChatFixture.waitFor("the connection") { service.isConnected() }
        ChatFixture.waitFor("the subscription") { StandIn.server.stomp().subscribers("u-alice", "/user/topic/messaging") == 1 }

        runBlocking { StandIn.api("bob").sendChatMessage("ch-team", SendMessageRequest("Are you there?")) }
        ChatFixture.waitFor("the message in the database") {
            ChatFixture.query("SELECT contact FROM message WHERE message = ?", "Are you there?").isNotEmpty()
        }
        assertEquals(listOf(listOf("u-bob")), ChatFixture.query("SELECT contact FROM message WHERE message = ?", "Are you there?"))
        assertEquals(
            listOf(listOf("1")),
            ChatFixture.query("SELECT count FROM unread_message_count WHERE channelId = 'ch-team' AND contactId = 'u-alice'"),
        )

        // after unbind and bind again the sync runs in a live job and the socket connects again
        service.onUnbind(Intent())
        assertTrue(!service.isConnected())
        service.onBind(Intent())
        assertTrue(service.connectJob!!.isActive || service.connectJob!!.isCompleted && !service.connectJob!!.isCancelled)
        ChatFixture.waitFor("the connection again") { service.isConnected() }
    }
}
