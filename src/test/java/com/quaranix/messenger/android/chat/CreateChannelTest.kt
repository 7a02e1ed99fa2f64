/*
 * Tests both ways of starting a chat from the home screen's button: picking one colleague makes a
 * SINGLE channel, while the group flow picks members, asks for a name and makes a GROUP channel.
 * Each screen is built by Robolectric from the intent that the previous screen started. The
 * created channel is then looked up on the server and checked for its type, name and members.
 * After each test, every channel other than the two seeded ones is left, so that Alice sees only
 * her seeded channels.
 */
package com.quaranix.messenger.android.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateChannelTest {

    /**
     * Lays out the contacts list so its rows exist, then returns the row whose name equals [name]
     * exactly, or null.
     */
    private fun contactRow(activity: android.app.Activity, name: String): View? {
        val list = activity.findViewById<RecyclerView>(R.id.contacts_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.contact_row_name)?.text?.toString() == name }
    }

    private fun tap(activity: android.app.Activity, name: String) {
        // Contacts load asynchronously, so the row is awaited before it is clicked.
        ChatFixture.waitFor(name) { contactRow(activity, name) != null }
        contactRow(activity, name)!!.performClick()
    }

    /** The next screen started for [cls] (started screens are queued app-wide). */
    private fun started(from: android.app.Activity, cls: Class<*>): android.content.Intent {
        var found: android.content.Intent? = null
        ChatFixture.waitFor(cls.simpleName) {
            // Drains the queue of started intents and drops those for other screens, so an earlier
            // intent cannot be mistaken for this one. When the queue runs empty the loop breaks,
            // and waitFor polls again. A dropped intent is gone for later calls.
            while (found == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == cls.name) found = next
            }
            found != null
        }
        return found!!
    }

    /** Alice leaves every channel made here, so the other tests see her seeded channels only. */
    @After
    fun leaveNewChannels() {
        // Every channel Alice can list, except ch-team and ch-alice-carol, is left.
        serverChannels().map { it.id }.filter { it !in setOf("ch-team", "ch-alice-carol") }.forEach { leave(it) }
    }

    /** Alice leaves the new channel again, so the other tests see her seeded channels only. */
    private fun leave(channelId: String) = runBlocking { StandIn.api("alice").leaveChannel(channelId, "u-alice") }

    /**
     * Throws an AssertionError naming the missing id and all listed ids, so a failure shows what
     * the server holds.
     */
    private fun created(id: String?) = serverChannels().let { all ->
        all.firstOrNull { it.id == id } ?: throw AssertionError("channel $id not among ${all.map { it.id }}")
    }

    /**
     * Lists up to 100 of Alice's channels as seen by the server.
     */
    private fun serverChannels() = runBlocking { StandIn.api("alice").getChannels(null, 100, "updatedId,ASC", null, null, null) }.body()!!.content

    /**
     * Sign-in and seeding come before home opens; the floating button's intent is then used to
     * build the contact picker.
     */
    private fun pickers(): CreateChannelActivity {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val home = ChatFixture.home()
        home.binding.fab.performClick()
        val intent = started(home, CreateChannelActivity::class.java)
        return Robolectric.buildActivity(CreateChannelActivity::class.java, intent).setup().get()
    }

    @Test
    fun theHomeButtonStartsAOneToOneChatWithAColleague() {
        val picker = pickers()
        tap(picker, "Bob Example")
        val opened = started(picker, GroupChannelActivity::class.java)
        val created = created(opened.getStringExtra("channelId"))
        assertEquals("SINGLE", created.type)
        // A one-to-one chat must hold exactly Alice and the tapped colleague.
        assertEquals(setOf("u-alice", "u-bob"), created.members!!.map { it.user.id }.toSet())
        val chat = Robolectric.buildActivity(GroupChannelActivity::class.java, opened).setup().get()
        ChatFixture.waitFor("the chat's name") { chat.binding.channelName.text.toString() == "Bob Example" }
    }

    @Test
    fun aGroupGetsItsMembersAndNameAndOpens() {
        val picker = pickers()
        picker.findViewById<View>(R.id.create_group_row)!!.performClick()
        val groupIntent = started(picker, CreateGroupChannelActivity::class.java)
        val group = Robolectric.buildActivity(CreateGroupChannelActivity::class.java, groupIntent).setup().get()
        tap(group, "Bob Example")
        tap(group, "Carol Example")
        group.findViewById<View>(R.id.create_group_next)!!.performClick()
        val nameIntent = started(group, GroupNameActivity::class.java)
        val nameScreen = Robolectric.buildActivity(GroupNameActivity::class.java, nameIntent).setup().get()
        val next = nameScreen.findViewById<View>(R.id.btn_next)!!
        // The next button stays disabled until a group name is entered.
        assertEquals(false, next.isEnabled)
        nameScreen.findViewById<TextView>(R.id.group_name_et)!!.text = "Lunch crew"
        next.performClick()
        val opened = started(nameScreen, GroupChannelActivity::class.java)
        val created = created(opened.getStringExtra("channelId"))
        assertEquals("GROUP", created.type)
        assertEquals("Lunch crew", created.name)
        assertEquals(setOf("u-alice", "u-bob", "u-carol"), created.members!!.map { it.user.id }.toSet())
    }
}
