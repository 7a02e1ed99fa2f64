/*
 * Opens the events list for the user set up by signedIn and waits until its composed texts include
 * the "Quarterly review" event. It then taps "Attend" and checks two results in turn: first the
 * server's stored record for event "ev-review", then the row's own text. Waiting for the event
 * first keeps the tap from running against a list that has not loaded.
 */
package com.quaranix.messenger.android.start

import android.content.Intent
import com.quaranix.messenger.android.feature.events.EventListActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.composeWait
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import com.quaranix.messenger.android.ui.clickText
import com.quaranix.messenger.android.ui.composeTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ScreenContentLambda kind 7: an event's "Attend" in the events list sends one's answer to the server, and the list shows it. */
@RunWith(RobolectricTestRunner::class)
class EventListStatusTest {

    @Test
    fun attendingFromTheListAnswersTheEvent() {
        signedIn("carol")
        val list = Robolectric.buildActivity(EventListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EventListActivity::class.java)).setup().get()
        composeWait(list, "the events") { composeTexts(list.window.decorView).contains("Quarterly review") }
        clickText(list.window.decorView, "Attend")
        // The server keeps invitees as a map from user id to answer string, and the poll passes
        // once "u-carol" maps to "ATTENDING".
        waitFor("the answer on the server") { (StandIn.server.store().get("events", "ev-review")["invitees"] as Map<*, *>)["u-carol"] == "ATTENDING" }
        composeWait(list, "the row to show it") { !composeTexts(list.window.decorView).contains("Attend") }
    }
}
