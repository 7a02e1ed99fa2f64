/*
 * Typing "@" followed by part of a name opens a popup listing the matching colleagues. Picking one
 * replaces the partial mention with the full name and closes the popup.
 */
package com.quaranix.messenger.android.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MentionPopupTest {

    @Test
    fun typingAMentionOffersTheMatchingColleaguesAndAPickedOneIsPutIn() {
        ChatFixture.signIn()
        ChatFixture.seedTeam()
        val input = ChatFixture.openChat().binding.chatBox.binding.message

        input.text!!.append("Hi @Car")
        // The popup is read through the application shadow as the latest popup window shown, and
        // its content is the suggestion list.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as RecyclerView
        fun names(): List<String> {
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            // Each child of the suggestion list is a plain TextView holding one name.
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        // Only Carol matches "Car", so the list must hold her alone.
        ChatFixture.waitFor("the matching colleague") { names() == listOf("Carol Example") }

        list.getChildAt(0).performClick()
        // The partial "@Car" becomes the full name followed by a space.
        assertEquals("Hi @Carol Example ", input.text.toString())
        assertFalse(popup.isShowing)
    }
}
