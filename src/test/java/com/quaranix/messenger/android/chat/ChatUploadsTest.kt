package com.quaranix.messenger.android.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.quaranix.messenger.android.network.StandIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder

@RunWith(RobolectricTestRunner::class)
class ChatUploadsTest {

    private fun uploaded(name: String) =
        StandIn.server.store().where("uploads") { it["name"] == name && it["userId"] == "u-alice" }.isNotEmpty()

    @Test
    fun aPickedFileAndARecordedVoiceMessageAreUploadedToTheServer() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        val box = chat.binding.chatBox.binding

        box.buttonLayout.binding.filesButton.performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        val picked = File(chat.cacheDir, "minutes.txt").apply { writeText("Minutes of the meeting") }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        ChatFixture.waitFor("the picked file on the server") { uploaded("minutes.txt") }

        shadowOf(chat.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        box.startRecordingButton.performClick()
        ChatFixture.waitFor("the recording") { shadowOf(chat.mediaRecorder).state == ShadowMediaRecorder.STATE_RECORDING }
        val name = chat.viewModel.voiceMessageFileName.value!!
        File(chat.cacheDir, name).writeBytes(ByteArray(64) { it.toByte() }) // what the device's recorder writes
        box.stopRecordingButton.performClick()
        ChatFixture.waitFor("the voice message on the server") { uploaded(name) }
    }
}
