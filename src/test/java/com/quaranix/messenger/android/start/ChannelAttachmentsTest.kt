package com.quaranix.messenger.android.start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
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

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aFileAnotherMemberSentShowsInTheChatAndItsAttachments() {
        ChatFixture.signIn()
        val bob = StandIn.api("bob")
        val plan = runBlocking { bob.uploadFile("plan.pdf", "%PDF-1.4".toRequestBody("application/pdf".toMediaType())) }.body()!!
        runBlocking { bob.sendChatMessage("ch-team", SendMessageRequest("The plan", listOf(plan.id))) }
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        ChatFixture.waitFor("the file in the chat") { rows(chat.binding.messages).any { it.requireViewById<TextView>(R.id.chat_message_text).text.toString() == "The plan\nplan.pdf" } }
        assertEquals(true, shadowOf(chat).clickMenuItem(R.id.menu_channel_attachments))
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(ChannelAttachmentsActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ChannelAttachmentsActivity::class.java, intent).setup().get()
        ChatFixture.waitFor("the channel's name") { screen.findViewById<TextView>(R.id.title)!!.text.toString() == "Team" }
        ChatFixture.waitFor("the file listed") { rows(screen.findViewById(R.id.channel_attachments_recycler)!!).any { (it as TextView).text.toString() == "plan.pdf" } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.channel_attachments_loader)!!.visibility)
    }
}
