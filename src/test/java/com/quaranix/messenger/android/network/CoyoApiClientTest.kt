/*
 * Calls the app's REST client, built by CoyoApiFactory, against the server that the StandIn object
 * starts lazily and shares across these tests. Most tests sign in as a fixed user through
 * StandIn.api and check both decoded bodies and status codes, so request paths, auth headers and
 * JSON models are covered together. Votes, subscriptions and posts written here stay in the
 * server's store for later tests, which is why the subscription test deletes what it adds.
 */
package com.quaranix.messenger.android.network

import app.http.HttpEngineLoader
import com.quaranix.messenger.android.io.api.CoyoApiFactory
import io.ktor.client.engine.okhttp.OkHttp
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import com.quaranix.messenger.android.io.persistence.data.Subscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoyoApiClientTest {

    @Test
    fun channelsOfTheSignedInUserAreDecoded() = runBlocking {
        val response = StandIn.api("alice").getChannels(null, 100, "updatedId,ASC", true, null, null)

        assertTrue(response.isSuccessful)
        val channel = response.body()!!.content.first { it.id == "ch-team" }
        val ids = response.body()!!.content.map { it.id }
        // Only the signed-in user's channels come back: the Alice–Carol channel is listed, the
        // Bob–Carol one is not.
        assertTrue("ch-alice-carol" in ids && "ch-bob-carol" !in ids)
        assertTrue(channel.members!!.any { it.user.id == "u-bob" && it.isActive && !it.isLeft })
        // served records each request line, so this shows the client really issued a GET to
        // /api/channels with a query string.
        assertTrue(StandIn.server.served.any { it.startsWith("GET /api/channels?") })
    }

    @Test
    fun aVoteCountsAndAClosedPollAnswers400() = runBlocking {
        val api = StandIn.api("bob")
        val answer = api.updatePollWidgetSelectedAnswers("poll-lunch", PollVotesSelectedAnswerRequest("opt-salad")).body()!!
        assertEquals("opt-salad", answer.optionId)

        val votes = api.getPollWidgetVotes("poll-lunch").body()!!.associate { it.optionId to it.count }
        // Bob's single vote appears in the tally as a count of 1 for opt-salad.
        assertEquals(1, votes["opt-salad"])
        assertEquals(listOf(answer.id), api.getPollWidgetSelectedAnswers("poll-lunch").body()!!.map { it.id })

        // A closed poll comes back as a 400 Response rather than a thrown error, so code() can be
        // read directly.
        assertEquals(400, api.updatePollWidgetSelectedAnswers("poll-closed", PollVotesSelectedAnswerRequest("opt-yes")).code())
    }

    @Test
    fun aSubscriptionIsListedBack() = runBlocking {
        val api = StandIn.api("carol")
        assertTrue(api.addSubscription(null, Subscription("p-hr", "p-hr", "page")).isSuccessful)

        val senders = api.getSubscriptionsSenders(0, 70, null, "type=page").body()!!
        assertEquals(listOf("p-hr"), senders.page!!.content.map { it.id })
        val subscribed = api.getPageFeed(null, 0, 10, "status=SUBSCRIBED", "*", "displayNameSort.en").body()!!
        assertEquals(listOf("p-hr"), subscribed.content.map { it.id })
        // The first delete answers 204 and a second one 404, which shows the subscription is gone
        // and leaves the shared store as before.
        assertEquals(204, api.deleteSubscription(null, "p-hr").code())
        assertEquals(404, api.deleteSubscription(null, "p-hr").code())
    }

    @Test
    fun withoutSignInTheServerAnswers401() = runBlocking {
        // Built directly instead of through StandIn.api so that the bearer token is an invalid
        // literal.
        val api = CoyoApiFactory.create({ StandIn.server.host() }, CoyoApiFactory.authHeaders(true, "not-a-token", null, null))

        assertEquals(401, api.getContacts(null, 10, "updatedId,ASC", true, null, null).code())
    }

    @Test
    fun theKtorClientUsesTheOkHttpEngineListedFirst() {
        // Compares against the OkHttp factory object itself, so any other engine found first makes
        // this fail.
        assertEquals(OkHttp, HttpEngineLoader.engineFactory)
    }

    @Test
    fun aPostIsStoredAndListedBackOnTheRecipientsTimeline() = runBlocking {
        val created = StandIn.api("carol").createTimelineItem(TimelineItemRequest("u-carol", "u-alice", "Hello Alice")).body()!!

        val timeline = StandIn.api("alice").getTimelineItems("personal", null, 0, 20).body()!!.content
        val post = timeline.single { it.id == created.id }
        assertEquals("Hello Alice", post.text)
        // authorName is not part of the request; the server fills it in from u-carol.
        assertEquals("Carol Example", post.authorName)
        // Carol may not post under another user's id: a first argument other than the signed-in
        // user is refused with 403.
        assertEquals(403, StandIn.api("carol").createTimelineItem(TimelineItemRequest("u-bob", "u-alice", "as Bob")).code())
    }
}
