/*
 * Checks that a chat message sent over STOMP by Alice reaches Bob, another member of ch-team, on
 * the user messaging topic, and that it is also stored in the channel's history. Each client is
 * built the way the app builds its own, with a fresh token in the URL. waitFor polls every 20 ms
 * and throws after five seconds. The test waits for the server's own subscriber count to reach one
 * before sending, so the frame cannot go out before Bob is listening.
 */
package com.quaranix.messenger.android.network

import io.reactivex.rxjava3.subscribers.TestSubscriber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.WebSocketConnectionProvider
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

@RunWith(RobolectricTestRunner::class)
class StompStandInTest {

    private fun client(user: String): StompClient {
        // Each user gets its own session segment, session-<user>, and a newly signed-in token.
        val url = "wss://${StandIn.server.host()}/api/ws/7/session-$user/websocket?access_token=${StandIn.signIn(user)}"
        return StompClient(WebSocketConnectionProvider(url, mapOf("X-CSRF-TOKEN" to ""), OkHttpClient(), Json))
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            // Throwing here names what was awaited, instead of letting a later assertion fail on
            // data that never arrived.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun aMessageSentToAChannelReachesTheOtherMemberOnItsTopic() {
        val alice = client("alice")
        val bob = client("bob")
        // Only Alice asks for a 5000 ms client heartbeat; Bob connects with the header alone.
        alice.withClientHeartbeat(5000).connect(listOf(StompHeader("accept-version", "1.1")))
        bob.connect(listOf(StompHeader("accept-version", "1.1")))
        waitFor("both connected") { alice.isConnected && bob.isConnected }

        val received = TestSubscriber<StompMessage>()
        bob.topic("/user/topic/messaging").subscribe(received)
        waitFor("bob's subscription") { StandIn.server.stomp().subscribers("u-bob", "/user/topic/messaging") == 1 }

        // blockingAwait waits up to five seconds for the SEND frame to complete before the test
        // looks for delivery.
        alice.send("/app/channels/ch-team/messages", """{"text":"Lunch at noon?"}""").blockingAwait(5, TimeUnit.SECONDS)

        received.awaitCount(1)
        // single() fails if Bob got more than one frame, so a duplicate delivery would also fail
        // the test.
        val frame = received.values().single()
        assertEquals("/user/topic/messaging", frame.findHeader("destination"))
        assertTrue(frame.payload!!.contains("\"text\":\"Lunch at noon?\""))
        // The message is stored: the channel's history lists it back
        val history = runBlocking { StandIn.api("bob").getMessages("ch-team", null, 200, "updatedId,ASC", null, null, null) }
        // With the "updatedId,ASC" sort the newest message is at the end, so last() is the one
        // just sent.
        assertEquals("Lunch at noon?", history.body()!!.content.last().text)

        alice.disconnect()
        bob.disconnect()
        assertTrue(!alice.isConnected)
    }
}
