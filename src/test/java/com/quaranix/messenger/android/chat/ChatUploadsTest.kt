/*
 * Checks that a file picked in the chat is uploaded, then attached to the next text message and
 * shown as its own row right under it. A recorded voice message is sent by itself and played from
 * a local copy. The file picker's result and the recorder's output are supplied by the test
 * through Robolectric shadows, and each step waits on the server's store, the view model or the
 * list. The last part compares the player's data source with the localUri stored for the upload in
 * the app's database.
 */
package com.quaranix.messenger.android.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.network.StandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import widget.AudioView

@RunWith(RobolectricTestRunner::class)
class ChatUploadsTest {

    /**
     * True once the server's store holds an upload of that name by Alice.
     */
    private fun uploaded(name: String) =
        StandIn.server.store().where("uploads") { it["name"] == name && it["userId"] == "u-alice" }.isNotEmpty()

    @Test
    fun aPickedFileIsUploadedAndSentWithTheNextMessageAndAVoiceMessageSent() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        val box = chat.binding.chatBox.binding

        box.buttonLayout.binding.filesButton.performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        val picked = File(chat.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        // The picker's reply is delivered through the shadow, with the file URI of a real file in
        // the cache dir as the picked content.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        ChatFixture.waitFor("the picked file on the server") { uploaded("minutes.txt") }
        // Both the server upload and an UPLOADED state in the view model are awaited before
        // sending, so the attachment is ready when the message goes out.
        ChatFixture.waitFor("the file uploaded") { chat.viewModel.uploads.value.orEmpty().any { it.uploadState == UploadState.UPLOADED } }
        box.message.setText("The minutes")
        box.sendButton.performClick()
        ChatFixture.waitFor("the file sent with the message") {
            StandIn.server.store().where("messages") { m -> m["text"] == "The minutes" && (m["attachments"] as List<*>).any { (it as Map<*, *>)["name"] == "minutes.txt" } }.isNotEmpty()
        }
        val list = chat.binding.messages
        ChatFixture.waitFor("the file shown under the message") {
            // windowed(2) checks adjacent row pairs, so it passes only when the row "The minutes"
            // is directly followed by the row "minutes.txt".
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.chat_message_text).text.toString() }
                .windowed(2).contains(listOf("The minutes", "minutes.txt"))
        }

        // The permission is granted before the tap, so recording can start without a permission
        // request.
        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        box.startRecordingButton.performClick()
        ChatFixture.waitFor("the recording") { shadowOf(chat.mediaRecorder).state == ShadowMediaRecorder.STATE_RECORDING }
        val name = chat.viewModel.voiceMessageFileName.value!!
        // Writes 64 bytes (0 to 63); the size check at the end expects exactly these 64 bytes in
        // the local copy.
        File(chat.cacheDir, name).writeBytes(ByteArray(64) { it.toByte() }) // what the device's recorder writes
        box.stopRecordingButton.performClick()
        ChatFixture.waitFor("the voice message sent on its own") {
            // Attachments may be absent, so the list is read as nullable and treated as empty;
            // only a message carrying the voice file's name matches.
            StandIn.server.store().where("messages") { m -> (m["attachments"] as List<*>?).orEmpty().any { (it as Map<*, *>)["name"] == name } }.isNotEmpty()
        }

        // its row shows the player, which fetches the file from the server and plays this copy
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) } // the device's decoder
        // Returns the AudioView of the last laid-out row whose player slot holds one, which is the
        // voice message's row; each row must have the player container, or requireViewById throws.
        fun player(): AudioView? {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).requireViewById<ViewGroup>(R.id.chat_message_player).getChildAt(0) as AudioView? }.lastOrNull()
        }
        ChatFixture.waitFor("the voice message's player") { player() != null }
        player()!!.playButton.performClick()
        ChatFixture.waitFor("the voice message playing") { player()!!.mediaPlayer.isPlaying }
        // single() fails unless exactly one upload on the server has the voice file's name.
        val id = StandIn.server.store().where("uploads") { it["name"] == name }.single()["id"]
        // The attachment's localUri is read from the app's database by the upload's id; the !!
        // fails the test if no local copy was recorded.
        val copy = ChatFixture.query("SELECT localUri FROM attachment WHERE id = ?", id).single().single()!!
        assertEquals(DataSource.toDataSource(Uri.parse(copy).path), shadowOf(player()!!.mediaPlayer).dataSource)
        assertEquals(64, File(Uri.parse(copy).path!!).length())
    }
}
