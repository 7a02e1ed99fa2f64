/*
 * Exercises the contact details screen opened from the home contacts tab, the report screen it
 * starts, and the share entry that opens one's own profile, all against the StandIn server.
 * openContact opens home and switches the bottom navigation. It then waits for three contacts,
 * lays the list out by hand so view holders exist, taps a row and builds the details activity from
 * the intent it started. Three tests first grant ACCESS_COLLEAGUE_LIST in the signed-in user's
 * preferences and sync contacts. They then wait on view text or Compose semantics nodes and check
 * the server's store for what was saved.
 */
package com.quaranix.messenger.android.people

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.network.StandIn
import contacts.home.HomeContactsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactDetailsTest {

    /** Opens the contacts tab of home and taps the contact in [row]; gives the screen it opens. */
    private fun openContact(row: Int): ContactDetailsActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // After item 103 is selected the active fragment is cast to HomeContactsFragment; idling
        // the main looper first runs the pending switch.
        home.binding.bottomNavigationView.selectedItemId = 103
        shadowOf(Looper.getMainLooper()).idle()
        val list: RecyclerView = (home.activeFragment as HomeContactsFragment).binding.contactsHomeList
        waitFor("the contacts") { (list.adapter?.itemCount ?: 0) == 3 }
        // The explicit measure and the 1000 by 4000 layout give the list bounds, so view holders
        // are bound before one is looked up by position.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Row 0 is the signed-in user and row 1 is Bob, as the title checks in the tests below
        // confirm.
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return Robolectric.buildActivity(ContactDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Each custom input layout holds its value in the TextView at child index 1; the cast fails if
     * that child is something else.
     */
    private fun field(activity: Activity, layout: Int): String =
        ((activity.requireViewById<ViewGroup>(layout)).getChildAt(1) as android.widget.TextView).text.toString()

    @Test
    fun anotherUsersProfileShowsTheServersFieldsAndReportsTheUser() {
        signedIn("alice").sharedPreferences.edit().putStringSet("global_permissions", setOf("ACCESS_COLLEAGUE_LIST")).apply()
        syncContacts()
        val details = openContact(1)
        waitFor("Bob's profile") { details.requireViewById<android.widget.TextView>(R.id.contact_details_title).text.toString() == "Bob Example" }
        waitFor("the server's profile") { field(details, R.id.companyCustomInputLayout) == "Example Inc" }
        assertEquals("bob@tenant.example", field(details, R.id.emailCustomInputLayout))
        // Another user's profile hides the edit button.
        assertEquals(View.GONE, details.requireViewById<View>(R.id.btnEditContactForm).visibility)

        // the details menu's report item opens the report screen for Bob, which sends the reason
        shadowOf(details).clickMenuItem(R.id.action_report)
        val report = Robolectric.buildActivity(ReportUserActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        composeWait(report, "Bob's name") { nodes -> nodes.any { it.text() == "Bob Example" } }
        // Compose elements are found by test tag, and SetText is invoked through the semantics
        // action the way typing would reach it.
        val reason = composeNodes(report).single { it.config.getOrNull(SemanticsProperties.TestTag) == "reason" }
        reason.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Spam messages"))
        // The send button is awaited until it becomes enabled after the reason is set; isEnabled
        // only checks that the Disabled property is absent.
        composeWait(report, "the send button") { nodes -> nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "send" }.isEnabled() }
        composeNodes(report).single { it.config.getOrNull(SemanticsProperties.TestTag) == "send" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The report screen finishing is taken as the sign that the report went out.
        composeWait(report, "the report to be sent") { report.isFinishing }
        val reports = StandIn.server.store().where("reports") { it["targetId"] == "u-bob" }
        // Exactly one report targets u-bob, carrying the typed reason and Alice as its sender.
        assertEquals("Spam messages", reports.single()["reason"])
        assertEquals("u-alice", reports.single()["userId"])
    }

    @Test
    fun theFollowCardThatTheWorkspaceTurnsOnFollowsAndUnfollowsAColleague() {
        signedIn("alice").sharedPreferences.edit().putStringSet("global_permissions", setOf("ACCESS_COLLEAGUE_LIST")).apply()
        syncContacts()
        val details = openContact(1)
        val card = details.requireViewById<android.widget.Button>(R.id.followCardHeader)
        // the server's profile arrives first, so that it can't overwrite the follow
        waitFor("the server's profile") { field(details, R.id.companyCustomInputLayout) == "Example Inc" }
        // The card becomes visible and offers Follow, since Alice does not follow Bob yet.
        waitFor("the follow card") { card.visibility == View.VISIBLE && card.text.toString() == "Follow" }
        card.performClick()
        // Follows are stored under the key "<follower>:<followee>".
        waitFor("Alice following Bob") { StandIn.server.store().get("follows", "u-alice:u-bob") != null }
        waitFor("the card to offer unfollowing") { card.text.toString() == "Unfollow" }
        card.performClick()
        waitFor("Alice no longer following Bob") { StandIn.server.store().get("follows", "u-alice:u-bob") == null }
        waitFor("the card to offer following") { card.text.toString() == "Follow" }
    }

    @Test
    fun ownProfileEditSavesToTheServerAndBackDiscards() {
        signedIn("alice").sharedPreferences.edit().putStringSet("global_permissions", setOf("ACCESS_COLLEAGUE_LIST")).apply()
        syncContacts()
        val details = openContact(0)
        waitFor("Alice's profile") { details.requireViewById<android.widget.TextView>(R.id.contact_details_title).text.toString() == "Alice Example" }
        val edit = details.requireViewById<View>(R.id.btnEditContactForm)
        assertEquals(View.VISIBLE, edit.visibility)

        // change the company and save: the server keeps it
        edit.performClick()
        val company = details.requireViewById<ViewGroup>(R.id.companyCustomInputLayout).getChildAt(1) as android.widget.EditText
        assertTrue(company.isEnabled)
        company.setText("Other Inc")
        // The save is triggered through the menu item with id action_follow while the screen is in
        // edit mode.
        shadowOf(details).clickMenuItem(R.id.action_follow)
        waitFor("the saved profile") { StandIn.server.store().get("users", "u-alice")["company"] == "Other Inc" }
        waitFor("edit mode to end") { !company.isEnabled }
        // The save sets RESULT_OK on the details activity.
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)

        // edit again and go back: the change is dropped, the screen stays
        edit.performClick()
        company.setText("Dropped Inc")
        // Back during editing leaves edit mode and restores the saved value without finishing the
        // activity.
        details.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Other Inc", company.text.toString())
        assertTrue(!details.isFinishing)
        // The server still holds Other Inc, so Dropped Inc was never sent.
        assertEquals("Other Inc", StandIn.server.store().get("users", "u-alice")["company"])
    }

    @Test
    fun anImageSharedToTheAppOpensOnesOwnProfileInEditModeWithIt() {
        signedIn("alice")
        val image = android.net.Uri.parse("content://media/external/images/media/7")
        val share = Robolectric.buildActivity(com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity::class.java,
            android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/jpeg").putExtra(android.content.Intent.EXTRA_STREAM, image)).setup().get()
        // ShareReceiverActivity forwards the image share straight to ContactDetailsActivity, whose
        // intent is taken from the started activity.
        val details = Robolectric.buildActivity(ContactDetailsActivity::class.java, shadowOf(share).nextStartedActivity).setup().get()
        assertEquals("u-alice", details.viewModel.userId)
        assertEquals(true, details.viewModel.editMode.value)
        // The shared URI, in its string form, becomes the pending avatar path.
        assertEquals(image.toString(), details.viewModel.avatarPath.value)
    }
}

/**
 * Joins all Text entries with the default ", " separator; returns null when the node has no Text
 * property.
 */
private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

/**
 * A node counts as enabled only when the Disabled property is absent.
 */
private fun SemanticsNode.isEnabled(): Boolean = config.getOrNull(SemanticsProperties.Disabled) == null

/** The semantics nodes of the Compose content of [activity]. */
fun composeNodes(activity: Activity): List<SemanticsNode> = com.quaranix.messenger.android.ui.composeNodes(activity.window.decorView)

/** Lets Compose's frames run until [done] holds for the activity's semantics nodes. */
fun composeWait(activity: Activity, what: String, done: (List<SemanticsNode>) -> Boolean) =
    com.quaranix.messenger.android.ui.waitForFrames(what) { done(composeNodes(activity)) }
