/*
 * One Robolectric test of a page's Compose form, driven through its semantics tree with
 * composeTexts, clickText and typeInto, while waitForFrames runs the main looper until each change
 * is drawn. A first Submit with empty required fields must mark them and send nothing. The test
 * then fills the name, years and checkbox, and picks Bob through CreateGroupChannelActivity, whose
 * result is handed back to the page activity. A second Submit must store an entry whose values
 * match what was entered.
 */
package com.quaranix.messenger.android.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.apps.form.FormAppFragment
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.quaranix.messenger.android.people.syncContacts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormAppTest {

    @Test
    fun aPagesFormIsDrawnRefusesAnEmptyRequiredFieldAndSendsTheEntry() {
        signedIn("alice")
        val feeds = openPageAppTab("form")
        var form: FormAppFragment? = null
        waitForFrames("the form's page") {
            form = feeds.childFragmentManager.fragments.filterIsInstance<FormAppFragment>().firstOrNull()
            form?.view != null && composeTexts(form!!.requireView()).contains("Submit")
        }
        val view = form!!.requireView()
        val texts = composeTexts(view)
        for (label in listOf("Feedback", "Tell HR what you think", "I agree (required)", "Name (required)", "Years here",
                "Start date", "Website", "Team", "Buddy", "Select users")) {
            assertTrue("$label in $texts", texts.contains(label))
        }

        clickText(view, "Submit")
        // Two messages are expected, one for each required field: the name and the agreement box.
        waitForFrames("the required fields marked") { composeTexts(view).count { it == "This field is required." } == 2 }
        // The refused submit must not have reached the server's store.
        assertTrue(StandIn.server.store().all("formEntries").isEmpty())

        // Indexes count the SetText nodes in drawing order: 0 is the name field and 1 the years
        // field.
        typeInto(view, 0, "Ann")
        typeInto(view, 1, "3")
        // The first node with a toggleable state is taken as the agreement checkbox.
        val checkbox = composeNodes(view).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        checkbox.config[SemanticsActions.OnClick].action!!.invoke()
        waitForFrames("the values shown") { composeTexts(view).contains("Ann") }

        // Buddy: the contact picker, opened for the field, hands Bob back to it
        syncContacts()
        clickText(view, "Select users")
        val page = feeds.requireActivity()
        // The form starts the picker for a result; its intent is reused to build the picker and
        // later to route the answer back.
        val asked = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CreateGroupChannelActivity::class.java, asked.intent).setup().get()
        val colleagues = picker.requireViewById<RecyclerView>(R.id.contacts_list)
        // Rows are bound only on layout and arrive late, so each call lays the list out again; the
        // height of 4000 lets enough rows be bound.
        fun bob() = colleagues.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.children
            .firstOrNull { it.findViewById<TextView>(R.id.contact_row_name)?.text?.toString() == "Bob Example" }
        waitForFrames("the colleagues") { bob() != null }
        bob()!!.performClick()
        picker.requireViewById<View>(R.id.create_group_next).performClick()
        // Robolectric returns no result by itself; this passes the picker's code and data to the
        // page activity as if the picker had finished.
        shadowOf(page).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitForFrames("the picked colleague") { composeTexts(view).contains("Bob Example") }
        clickText(view, "Submit")

        waitForFrames("the entry sent") { StandIn.server.store().all("formEntries").isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val values = StandIn.server.store().all("formEntries").single()["values"] as Map<String, Any?>
        assertEquals("Ann", values["ff-name"])
        assertEquals(true, values["ff-agree"])
        // Going through Number makes the check hold whichever integer type the store keeps.
        assertEquals(3L, (values["ff-age"] as Number).toLong())
        assertEquals("u-bob", values["ff-buddy"])
        waitForFrames("the success banner") { composeTexts(view).contains("Thank you for your feedback") }
    }
}
