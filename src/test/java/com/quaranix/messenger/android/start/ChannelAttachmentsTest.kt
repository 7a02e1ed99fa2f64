package com.quaranix.messenger.android.start

import android.view.View
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.chat.ChatFixture
import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** HiltBaseActivity's default variant: the chat menu's attachments item opens the channel's attachments screen with its layout. */
@RunWith(RobolectricTestRunner::class)
class ChannelAttachmentsTest {

    @Test
    fun theChatMenuOpensTheChannelsAttachments() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        assertEquals(true, shadowOf(chat).clickMenuItem(R.id.menu_channel_attachments))
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(ChannelAttachmentsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ChannelAttachmentsActivity::class.java, intent).setup().get()
        ChatFixture.waitFor("the channel's name") { screen.findViewById<TextView>(R.id.title)!!.text.toString() == "Team" }
        // the stand-in's messages carry no attachment: the loader goes, the empty text shows
        ChatFixture.waitFor("the empty list") { screen.findViewById<View>(R.id.channel_attachments_loader)!!.visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.channel_attachments_empty)!!.visibility)
    }
}
