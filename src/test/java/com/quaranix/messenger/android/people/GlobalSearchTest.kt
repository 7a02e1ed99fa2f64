/*
 * Opens HomeActivity's global search tab, types into its field, and checks the mixed result list
 * of section headers, chats and colleagues. It then checks the recent-search list that appears
 * once the field is empty again. The field and the list are taken as children 0 and 1 of the
 * fragment's LinearLayout, so a change to that layout order breaks the casts.
 */
package com.quaranix.messenger.android.people

import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchFragment
import com.quaranix.messenger.android.feature.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {

    /**
     * Each row yields one text, tried in three shapes in order. A header is itself a TextView, a
     * result holds search_row_title, and otherwise the text is the first child of
     * search_recent_list, which throws if absent.
     */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            val text = row as? TextView ?: row.findViewById(R.id.search_row_title)
                ?: row.requireViewById<ViewGroup>(R.id.search_recent_list).getChildAt(0) as TextView
            text.text.toString()
        }
    }

    @Test
    fun theSearchTabFindsChatsAndColleaguesAndKeepsAndClearsRecentSearches() {
        signedIn("alice")
        syncContacts()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigationView.selectedItemId = 102
        shadowOf(Looper.getMainLooper()).idle()
        val screen = (home.activeFragment as GlobalSearchFragment).requireView() as LinearLayout
        val field = screen.getChildAt(0) as EditText
        val list = screen.getChildAt(1) as RecyclerView

        field.setText("e")
        // Six rows are expected: two headers, one chat and three colleagues, matching the list
        // asserted next.
        waitFor("the results") { list.adapter?.itemCount == 6 }
        assertEquals(listOf("Chats (1)", "Team", "Colleagues (3)", "Alice Example", "Bob Example", "Carol Example"), rows(list))

        // a tapped colleague opens its details and the search is kept
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity", opened.component!!.className)
        assertEquals("u-bob", opened.getStringExtra("contactId"))

        // a tapped chat opens it
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chat = shadowOf(home).nextStartedActivity
        assertEquals("com.quaranix.messenger.android.feature.channel.GroupChannelActivity", chat.component!!.className)
        assertEquals("ch-team", chat.getStringExtra("channelId"))

        // An empty field switches the list to recent searches, where the earlier query "e" is the
        // single row.
        field.setText("")
        waitFor("the recent searches") { list.adapter?.itemCount == 1 }
        assertEquals(listOf("e"), rows(list))
        // Clearing the recent searches leaves the adapter with no rows.
        list.getChildAt(0).requireViewById<TextView>(R.id.search_recent_clear).performClick()
        waitFor("no recent searches") { list.adapter?.itemCount == 0 }
    }
}
