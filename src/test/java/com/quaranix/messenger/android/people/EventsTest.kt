/*
 * Follows alice from the events list, reached through home's more tab, into one event's details.
 * Compose semantics nodes are read and their OnClick actions are invoked directly. The details
 * activity is built from the intent the list recorded, so its extras are the ones the tap
 * produced. Attending is then checked in three places: the invitee map stored on the server, the
 * button label, and the clickable participant list. Last, a tap on the card hides the detail
 * layout.
 */
package com.quaranix.messenger.android.people

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.events.EventDetailsActivity
import com.quaranix.messenger.android.feature.events.EventListActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    /** The participants listed (they can be tapped, the other invitees not). */
    private fun participants(activity: android.app.Activity) = composeNodes(activity)
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }

    @Test
    fun aTappedEventShowsItsParticipantsAndTakesOnesAnswer() {
        signedIn("alice")
        // from home's "more" tab to the events
        val list = Robolectric.buildActivity(EventListActivity::class.java, fromMoreTab(R.id.menu_navigations_events)).setup().get()
        // The event row is found by its joined text segments. Invoking its OnClick action does
        // what a tap would.
        composeWait(list, "the events") { nodes -> nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Summer party" } }
        composeNodes(list).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Summer party" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(EventDetailsActivity::class.java.name, started.component!!.className)

        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, started).setup().get()
        val attend = details.requireViewById<AppCompatButton>(R.id.attendButton)
        // The title loads asynchronously, so the test waits for it before asserting the button's
        // starting label.
        waitFor("the event") { details.requireViewById<android.widget.TextView>(R.id.eventTitle).text.toString() == "Summer party" }
        assertEquals("Attend", attend.text.toString())
        composeWait(details, "the participants") { participants(details).contains("Bob Example") }
        // Before she answers, Alice is not among the clickable participants. The same check flips
        // after the click.
        assertFalse(participants(details).contains("Alice Example"))

        // Alice attends: the server keeps her answer, the card shows it and she is among the participants
        attend.performClick()
        // The invitees field is cast to a map keyed by user id. The wait ends once u-alice reads
        // ATTENDING, which shows the answer reached the server.
        waitFor("the answer") { (StandIn.server.store().get("events", "ev-summer")["invitees"] as Map<*, *>)["u-alice"] == "ATTENDING" }
        waitFor("the card to show it") { attend.text.toString() == "Attending" }
        composeWait(details, "Alice among the participants") { participants(details).contains("Alice Example") }

        // a tap on the card hides the participants
        details.requireViewById<View>(R.id.eventCard).performClick()
        // This is asserted without a wait, so the card's click must hide the layout synchronously.
        assertEquals(View.GONE, details.requireViewById<View>(R.id.eventDetailLayout).visibility)
    }
}
