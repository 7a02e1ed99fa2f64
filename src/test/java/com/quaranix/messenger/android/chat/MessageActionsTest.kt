/*
 * Long-pressing a message opens an options sheet, and the tests read which actions it offers.
 * Another user's message offers Reply and Copy, and a reply is stored on the server with replyTo
 * set. Alice's own message offers Copy and Delete, and Delete asks for confirmation before it
 * deletes on the server. A file is shown as its own row under its message; its Download keeps a
 * local copy, and once the message has failed, Delete removes that copy. When the workspace's
 * delete switch is off, only Copy is offered.
 */
package com.quaranix.messenger.android.chat

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.OptionsBottomSheetFragment
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.quaranix.messenger.android.people.withWorkspaceSetting
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {

    private fun row(list: RecyclerView, text: String): View? {
        // Lays out the list so its rows exist and returns the row whose message text equals [text]
        // exactly, or null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.chat_message_text)?.text?.toString() == text }
    }

    /** Long-presses the message [text] and returns the offered actions' rows by title. */
    private fun actions(chat: GroupChannelActivity, text: String): Map<String, View> {
        // Waits until no options sheet is attached, so the lookup by tag below cannot find a sheet
        // left open by an earlier long press.
        ChatFixture.waitFor("no actions shown") { chat.supportFragmentManager.findFragmentByTag(OptionsBottomSheetFragment::class.java.simpleName) == null }
        ChatFixture.waitFor("the message $text") { row(chat.binding.messages, text) != null }
        assertTrue(row(chat.binding.messages, text)!!.performLongClick())
        ChatFixture.waitFor("the actions") { chat.supportFragmentManager.findFragmentByTag(OptionsBottomSheetFragment::class.java.simpleName) != null }
        val sheet = chat.supportFragmentManager.findFragmentByTag(OptionsBottomSheetFragment::class.java.simpleName) as OptionsBottomSheetFragment
        val rows = ArrayList<View>()
        // Walks the sheet's whole view tree and collects every OptionView, however deeply it is
        // nested.
        fun collect(view: View) {
            if (view is app.channel.OptionView) rows.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(sheet.dialog!!.window!!.decorView)
        // Keys the rows by their title; if two rows share a title, the later one wins.
        return rows.associateBy { it.findViewById<TextView>(R.id.option_title)!!.text.toString() }
    }

    @Test
    fun longPressOffersRepliesToOthersAndDeletesOwnMessagesOnTheServer() {
        ChatFixture.signIn()
        val lunch = runBlocking { StandIn.api("bob").sendChatMessage("ch-team", SendMessageRequest("Lunch?")) }.body()!!
        val mine = runBlocking { StandIn.api("alice").sendChatMessage("ch-team", SendMessageRequest("Typo here")) }.body()!!
        // The messages are posted before the team is seeded and the chat opens.
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()

        val others = actions(chat, "Lunch?")
        // On Bob's message, Alice is offered Reply and Copy but not Delete.
        assertEquals(setOf("Reply", "Copy"), others.keys)
        others.getValue("Reply").performClick()
        ChatFixture.waitFor("the reply banner") { chat.binding.replyingToMessage.visibility == View.VISIBLE }
        assertEquals("Lunch?", chat.binding.replyingToMessage.getBinding().bannerTitle.text.toString())
        chat.binding.chatBox.binding.message.setText("Yes, at one")
        chat.binding.chatBox.binding.sendButton.performClick()
        // The reply banner hides as soon as the message is sent.
        assertEquals(View.GONE, chat.binding.replyingToMessage.visibility)
        ChatFixture.waitFor("the reply on the server") {
            // The server stores replyTo as the string form of the message id.
            StandIn.server.store().where("messages") { it["text"] == "Yes, at one" && it["replyTo"] == lunch.id.toString() }.isNotEmpty()
        }

        val own = actions(chat, "Typo here")
        // On her own message, Alice is offered Copy and Delete but not Reply.
        assertEquals(setOf("Copy", "Delete"), own.keys)
        own.getValue("Delete").performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Delete this message?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ChatFixture.waitFor("the message deleted on the server") {
            runBlocking { StandIn.api("bob").getMessages("ch-team", null, 200, "updatedId,ASC", null, null, null) }
                .body()!!.content.none { it.id == mine.id && it.text != null }
        }
        ChatFixture.waitFor("the message gone from the chat") { row(chat.binding.messages, "Typo here") == null }
    }

    @Test
    fun aFileIsARowOfItsOwnUnderItsMessageAndItsDownloadKeepsALocalCopy() {
        ChatFixture.signIn()
        val bob = StandIn.api("bob")
        // The upload's content is the eight bytes "%PDF-1.4", and the download is later compared
        // against them.
        val plan = runBlocking { bob.uploadFile("agenda.pdf", "%PDF-1.4".toRequestBody("application/pdf".toMediaType())) }.body()!!
        runBlocking { bob.sendChatMessage("ch-team", SendMessageRequest("The agenda", listOf(plan.id))) }
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        ChatFixture.waitFor("the file's row") { row(chat.binding.messages, "agenda.pdf") != null }
        val list = chat.binding.messages
        // The file's row must come directly after its message's row.
        assertEquals(list.indexOfChild(row(list, "The agenda")) + 1, list.indexOfChild(row(list, "agenda.pdf")))

        val download = actions(chat, "agenda.pdf")
        // A file row offers Download only.
        assertEquals(setOf("Download"), download.keys)
        download.getValue("Download").performClick()
        fun localCopy() = ChatFixture.query("SELECT localUri FROM attachment WHERE id = ?", plan.id).single().single()
        ChatFixture.waitFor("the local copy") { localCopy() != null }
        assertEquals("%PDF-1.4", java.io.File(android.net.Uri.parse(localCopy()).path!!).readText())
        // The copy must come from the file content endpoint, as the server's log of served
        // requests shows.
        assertTrue(StandIn.server.served.contains("GET /api/files/${plan.id}/content"))

        // Once its message failed, the file's Delete drops the local copy
        val file = java.io.File(android.net.Uri.parse(localCopy()).path!!)
        // Marks the file's message as FAILED directly in the local database, through the
        // message_attachment link.
        ChatFixture.execute("UPDATE message SET syncingState = 'FAILED' WHERE id IN (SELECT messageId FROM message_attachment WHERE attachmentId = ?)", plan.id)
        // Waits until the adapter reports the file's item with the Failed status.
        ChatFixture.waitFor("the failed file") { chat.messagesAdapter.itemSource.items.orEmpty().any { it.attachment.id == plan.id && it.status == app.sync.Failed } }
        val failed = actions(chat, "agenda.pdf")
        // A failed file offers Delete only.
        assertEquals(setOf("Delete"), failed.keys)
        failed.getValue("Delete").performClick()
        ChatFixture.waitFor("the local copy gone") { localCopy() == null }
        assertTrue(!file.exists())
    }

    @Test
    fun signInStoresTheWorkspacesSwitchesAndOneTurnedOffHidesDelete() {
        // The delete switch is turned off only while signing in.
        withWorkspaceSetting("engage_delete_messaging_enabled", "false") { ChatFixture.signIn() }
        val stored = ChatFixture.prefs.sharedPreferences
        // Each default is the opposite of the expected value, so these checks pass only if sign-in
        // actually stored the workspace's values.
        assertEquals(false, stored.getBoolean("engage_delete_messaging_enabled", true))
        assertEquals(true, stored.getBoolean("bookmark_enabled", false))
        assertEquals(setOf("FOLLOW_USER"), stored.getStringSet("feature_flags", null))
        runBlocking { StandIn.api("alice").sendChatMessage("ch-team", SendMessageRequest("Keep me")) }
        ChatFixture.seedTeam()
        // With the switch off, even Alice's own message offers only Copy.
        assertEquals(setOf("Copy"), actions(ChatFixture.openChat(), "Keep me").keys)
    }
}
