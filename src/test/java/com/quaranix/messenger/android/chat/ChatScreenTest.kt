package com.quaranix.messenger.android.chat

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private fun open(channelId: String) = Robolectric.buildActivity(
        GroupChannelActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GroupChannelActivity::class.java).putExtra("channelId", channelId),
    ).setup()

    private fun texts(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.chat_message_text)!!.text.toString()
    }

    @Test
    fun openingAChatShowsItsMessagesAndSendsTextToTheServer() {
        ChatFixture.signIn()
        runBlocking { StandIn.api("bob").sendChatMessage("ch-team", com.quaranix.messenger.android.io.model.send.SendMessageRequest("Hi Alice")) }
        ChatFixture.sync()

        val chat = open("ch-team").get()
        assertEquals("Team", chat.binding.channelName.text.toString())
        ChatFixture.waitFor("the messages") { texts(chat.binding.messages).contains("Hi Alice") }

        val input = chat.binding.chatBox.binding.message
        input.setText("Hello @Bob")
        chat.binding.chatBox.binding.sendButton.performClick()
        assertEquals("", input.text.toString())

        ChatFixture.waitFor("the message on the server") {
            runBlocking { StandIn.api("bob").getMessages("ch-team", null, 200, "updatedId,ASC", null, null, null) }
                .body()!!.content.any { it.text == "Hello @Bob" && it.senderId == "u-alice" }
        }
        ChatFixture.waitFor("the sent message shown") { texts(chat.binding.messages).contains("Hello @Bob") }
        assertEquals(
            listOf(listOf("SYNCED")),
            ChatFixture.query("SELECT syncingState FROM message WHERE message = ?", "Hello @Bob"),
        )
    }

    @Test
    fun aChatOfAChannelTheUserLeftCloses() {
        ChatFixture.signIn()
        ChatFixture.sync()
        ChatFixture.execute("UPDATE channel_contact SET active = 0 WHERE channelId = 'ch-team' AND contactId = 'u-bob'")
        val chat = open("ch-team").get()
        ChatFixture.waitFor("the chat to close") { chat.isFinishing }
    }
}
