/*
 * Connects a StompClient as Carol through the app's WebSocketConnectionProvider, subscribes to the
 * poll topic, votes over REST and decodes the first frame with the app's WebSocketResponse
 * serializer. Both polling loops share one five-second deadline. The second loop waits until the
 * server itself counts Carol's subscription, so the vote cannot be published before anyone
 * listens.
 */
package com.quaranix.messenger.android.network

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import io.reactivex.rxjava3.subscribers.TestSubscriber
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.WebSocketConnectionProvider
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

/** A vote on the stand-in server reaches the poll topic as a frame that the app's websocket model reads. */
@RunWith(RobolectricTestRunner::class)
class PollUpdateFrameTest {

    @Test
    fun aVoteArrivesAsAPollUpdatedEvent() {
        val url = "wss://${StandIn.server.host()}/api/ws/3/session-carol/websocket?access_token=${StandIn.signIn("carol")}"
        val client = StompClient(WebSocketConnectionProvider(url, mapOf("X-CSRF-TOKEN" to ""), OkHttpClient(), Json))
        client.connect(listOf(StompHeader("accept-version", "1.1")))
        val end = System.currentTimeMillis() + 5000
        // The loop just stops at the deadline without failing on its own.
        while (!client.isConnected && System.currentTimeMillis() < end) Thread.sleep(20)
        val frames = TestSubscriber<StompMessage>()
        client.topic("/topic/timeline.poll").subscribe(frames)
        while (StandIn.server.stomp().subscribers("u-carol", "/topic/timeline.poll") == 0 && System.currentTimeMillis() < end) Thread.sleep(20)

        runBlocking { StandIn.api("carol").updatePollWidgetSelectedAnswers("poll-coffee", PollVotesSelectedAnswerRequest("opt-coffee")) }

        frames.awaitCount(1)
        val event = Json.decodeFromString(WebSocketResponse.serializer(), frames.values().first().payload!!)
        val updated = event as WebSocketResponse.TimelinePollWebSocketResponse.Updated
        assertEquals("poll-coffee", updated.targetId)
        // Answers are keyed by option index as strings: option "1" holds the one vote and "0"
        // none, which gives totalVotes 1, "100.0%" for "1" and "0.0%" for "0".
        assertEquals(mapOf("0" to 0, "1" to 1), updated.content.answers)
        assertEquals(1, updated.content.totalVotes)
        assertEquals(mapOf("0" to "0.0%", "1" to "100.0%"), updated.content.votePercentages)
        client.disconnect()
    }
}
