/*
 * Drives the contacts tab of HomeActivity under Robolectric. Alice is signed in with a
 * colleague-list permission, contacts are synced from StandIn.server, and one new colleague is
 * written straight into the Room database before the activity starts, so both the list and the
 * new-colleagues card have data on their first load. One ordered run then checks the list, the
 * card, the search filter, the swipe that marks the colleague seen, and the tap that starts
 * contact details. Each step reads views that earlier steps left in place, so the steps cannot be
 * reordered freely.
 */
package com.quaranix.messenger.android.people

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.data.model.NewColleague
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import contacts.home.ContactsHomeCallback
import contacts.home.HomeContactsFragment
import contacts.home.NewColleagueSwipeCallback
import contacts.home.NewColleaguesView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsTabTest {

    /**
     * RecyclerView creates child views only when it is laid out, so the list is measured and laid
     * out into a 1000 by 4000 box first. The names then come from attached children only, in
     * on-screen order, which covers every row only while all rows fit that height.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.contact_row_name).text.toString() }
    }

    @Test
    fun theContactsTabListsSearchesDismissesNewColleaguesAndOpensAContact() {
        // The permission set goes into the storage that signedIn returns before the sync and
        // before HomeActivity starts, so the tab can read it when it is created.
        signedIn("alice").sharedPreferences.edit().putStringSet("global_permissions", setOf("ACCESS_COLLEAGUE_LIST")).apply()
        syncContacts()
        val database = AppGraph.get(CoyoDatabase::class.java)
        // Room refuses the main thread, so the insert runs through offMain. The id u-carol is the
        // row that the SQL check near the end looks up.
        offMain { database.newsDao().saveAll(arrayListOf(NewColleague("u-carol", 1L, "Carol", "Example", null, null, null, "Carol Example", "CE", false))) }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The cast two lines down holds only if selecting this item makes HomeContactsFragment the
        // active fragment. Idling the main looper lets that switch finish first.
        home.binding.bottomNavigationView.selectedItemId = 103
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.activeFragment as HomeContactsFragment
        val list = tab.binding.contactsHomeList
        // waitFor runs the main looper for up to ten seconds until the adapter holds three rows,
        // because the rows arrive from background loading.
        waitFor("the contacts") { (list.adapter?.itemCount ?: 0) == 3 }
        assertEquals(listOf("Alice Example", "Bob Example", "Carol Example"), names(list))

        // the new-colleagues card above the list
        val card = (0 until home.binding.homeActivityAdditionalAppBarContent.childCount)
            .map { home.binding.homeActivityAdditionalAppBarContent.getChildAt(it) }.filterIsInstance<NewColleaguesView>().single()
        // The single() above throws unless exactly one NewColleaguesView sits in the app bar's
        // extra content. The title's count of 1 is the one seeded colleague.
        waitFor("the new colleagues") { card.binding.contactsHomeNewColleaguesList.adapter?.itemCount == 1 }
        assertEquals("New colleagues (1)", card.binding.contactsHomeNewColleaguesTitle.text.toString())

        // the search field narrows the list
        val search = home.binding.homeActivityToolbar.homeFragmentToolbar.menu.findItem(R.id.contacts_action_search)
        // The SearchView exists only once the action view is expanded. setQuery with submit false
        // filters as it is typed, and collapsing the view afterwards brings back all three rows.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("bob", false)
        waitFor("the search") { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Bob Example"), names(list))
        search.collapseActionView()
        waitFor("all contacts again") { list.adapter?.itemCount == 3 }

        // swiping the new colleague away stores it as seen
        val colleagues = card.binding.contactsHomeNewColleaguesList
        // The card's list also needs a layout pass, or findViewHolderForAdapterPosition(0) returns
        // null and the !! below throws.
        colleagues.measure(0, 0); colleagues.layout(0, 0, 1000, 300)
        // The swipe is fed to the callback directly rather than through a touch gesture, using the
        // holder of the only new colleague.
        NewColleagueSwipeCallback(ContactsHomeCallback(tab, 0)).onSwiped(colleagues.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.UP)
        waitFor("the colleague to be seen") { colleagues.adapter?.itemCount == 0 }
        offMain {
            // SQLite stores the boolean as an integer, so 1 means the colleague is now marked
            // seen.
            database.query("SELECT userHasSeen FROM newColleagues WHERE id = 'u-carol'", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }

        // tapping a contact opens its details
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Robolectric records the started intent instead of launching it. Position 1 is Bob,
        // because the list was asserted as Alice, Bob, Carol.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity", opened.component!!.className)
        assertEquals("u-bob", opened.getStringExtra("contactId"))
    }
}
