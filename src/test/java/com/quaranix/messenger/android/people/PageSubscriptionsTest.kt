/*
 * Checks that subscribing and unsubscribing a page from its detail screen updates both
 * StandIn.server's subscriptions and the locally stored page row, its flag and its subscriber
 * count. Carol's starting state is not assumed. The stored row is read first, each click must flip
 * the flag and move the count by one, and a second click must restore both.
 */
package com.quaranix.messenger.android.people

import android.widget.Button
import app.di.AppGraph
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageSubscriptionsTest {

    /** The stored page p-news of the all-pages list: whether subscribed, and its subscriber count. */
    private fun stored(): Pair<Boolean, Long>? = offMain {
        // The raw SQLite row is read off the main thread. The result is null until p-news is
        // stored for the ALL list, which the first waitFor polls on.
        AppGraph.get(CoyoMemoryDatabase::class.java).openHelper.readableDatabase
            .query("SELECT subscribed, userSubscriptionsCount FROM page WHERE id = 'p-news' AND localType = 'ALL'").use {
                if (it.moveToFirst()) Pair(it.getLong(0) != 0L, it.getLong(1)) else null
            }
    }

    @Test
    fun thePagesListKeepsThePagesAndASubscriptionCountsOnTheStoredPage() {
        signedIn("carol")
        val page = openPage("Company News")
        waitFor("the stored pages") { stored() != null }
        val (subscribed, count) = stored()!!
        // The stored flag must agree with whether the server holds a subscription keyed
        // u-carol:p-news.
        assertEquals(StandIn.server.store().get("subscriptions", "u-carol:p-news") != null, subscribed)

        val activity = Robolectric.buildActivity(PageSubscriptionDetailActivity::class.java, page).setup().get()
        val button = activity.requireViewById<Button>(R.id.page_subscribe_button)
        // The label stays empty until the subscription state loads. It is kept so the return trip
        // can wait for it to change.
        waitFor("the subscription state") { button.text.isNotEmpty() }
        val label = button.text.toString()
        button.performClick()

        // For example, subscribed with count 5 expects (false, 4), and unsubscribed with count 5
        // expects (true, 6).
        val expected = Pair(!subscribed, if (subscribed) count - 1 else count + 1)
        waitFor("the stored page to count the change") { stored() == expected }
        assertEquals(!subscribed, StandIn.server.store().get("subscriptions", "u-carol:p-news") != null)

        // and back: the other of subscribe/unsubscribe restores the stored page
        waitFor("the button to offer the other") { button.text.toString() != label }
        button.performClick()
        waitFor("the stored page to count the change back") { stored() == Pair(subscribed, count) }
        assertEquals(subscribed, StandIn.server.store().get("subscriptions", "u-carol:p-news") != null)
    }
}
