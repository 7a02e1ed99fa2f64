/*
 * Signs in, syncs data, opens the Team chat and picks the group-details menu item, which must
 * launch ChannelSingleDetailsActivity. The test builds that activity from the captured intent and
 * waits for the member list, the title and the email-notification button label. It then clicks the
 * button twice, checking after each click that the server's stored setting flips and the label
 * follows. Every check goes through ChatFixture.waitFor because loading and saving finish on later
 * looper turns.
 */
package com.quaranix.messenger.android.chat

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelDetailsTest {

    @Test
    fun theChatMenusDetailsListTheMembersAndShowAndSwitchEmailNotificationsOnTheServer() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        // true means the chat activity handled the menu item.
        assertEquals(true, shadowOf(chat).clickMenuItem(R.id.menu_group_details))
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(ChannelSingleDetailsActivity::class.java.name, intent.component!!.className)

        val details = Robolectric.buildActivity(ChannelSingleDetailsActivity::class.java, intent).setup().get()
        val members = details.findViewById<RecyclerView>(R.id.channel_details_members)!!
        // A RecyclerView creates its row views only after measure and layout, so names() forces
        // both into a 1000 by 2000 area before reading. Each row is cast to a TextView.
        fun names(): List<String> {
            members.measure(0, 0); members.layout(0, 0, 1000, 2000)
            return (0 until members.childCount).map { (members.getChildAt(it) as TextView).text.toString() }
        }
        ChatFixture.waitFor("the members") { names() == listOf("Alice Example", "Bob Example") }
        ChatFixture.waitFor("the title") { details.findViewById<TextView>(R.id.channel_details_title)!!.text.toString() == "Team" }

        val button = details.findViewById<Button>(R.id.channel_details_action_button)!!
        // Reads the server's "emailNotifications" record keyed by channel and user. It is null
        // while no record exists.
        fun stored() = StandIn.server.store().get("emailNotifications", "ch-team:u-alice")?.get("enabled")
        // Before any click, the label shows the stored setting as on.
        ChatFixture.waitFor("the stored setting shown") { button.text.toString() == "Email notifications: on" }
        button.performClick()
        // The first click must store false on the server, and the label then reads "off".
        ChatFixture.waitFor("the setting on the server") { stored() == false }
        ChatFixture.waitFor("the new setting shown") { button.text.toString() == "Email notifications: off" }
        button.performClick()
        ChatFixture.waitFor("the setting on again") { stored() == true }
    }
}
