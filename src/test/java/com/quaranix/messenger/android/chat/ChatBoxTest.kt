/*
 * Holds two chat-screen tests. In the first, the attach toggle hides the files, camera and gallery
 * buttons after its animation, the folded state survives a recreate, and a second toggle shows
 * them again. In the second, the message list is drawn at alpha 0.5 while a message sync waits for
 * the server and returns to 1 once it answers.
 */
package com.quaranix.messenger.android.chat

import android.os.Looper
import android.view.View
import com.quaranix.messenger.android.network.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatBoxTest {

    @Test
    fun theAttachToggleFoldsAndUnfoldsTheAttachButtons() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        // The buttons sit two bindings deep: the chat box's own binding, then the binding of its
        // button layout.
        val buttons = chat.binding.chatBox.binding.buttonLayout.binding
        assertEquals(View.VISIBLE, buttons.filesButton.visibility)

        buttons.toggleButton.performClick()
        // 600 ms of looper time lets the fold animation finish before the visibilities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(buttons.filesButton, buttons.cameraButton, buttons.galleryButton).map { it.visibility })
        // The toggle view itself stays visible, so the buttons can be unfolded again.
        assertEquals(View.VISIBLE, buttons.toggleView.visibility)

        // A configuration change keeps them folded
        val again = ChatFixture.lastChat!!.recreate().get().binding.chatBox.binding.buttonLayout.binding
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, again.filesButton.visibility)

        again.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.VISIBLE, again.cameraButton.visibility)
    }

    @Test
    fun theMessagesAreDimmedWhileTheServerIsAskedForThem() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val chat = ChatFixture.openChat()
        // Waiting for the first load to end at full alpha means a later dim can only come from the
        // syncMessages call below.
        ChatFixture.waitFor("the first load") { chat.viewModel.loading.value == false && chat.binding.messages.alpha == 1f }

        // The stand-in answers nothing while its store is held.
        synchronized(StandIn.server.store()) {
            chat.viewModel.syncMessages()
            ChatFixture.waitFor("the messages dimmed") { chat.binding.messages.alpha == 0.5f }
        }
        // Once the server has answered, loading ends and the list returns to alpha 1.
        ChatFixture.waitFor("the messages shown again") { chat.binding.messages.alpha == 1f }
    }
}
