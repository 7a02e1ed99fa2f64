/*
 * Checks the one-line chat preview that DeletionAdapter2 builds from a message and an optional
 * sender contact. The signed-in user id is put into SharedPrefsStorage first, and the preview
 * compares each message's senderId with it to choose between "You" and the contact's name. The
 * throwaway Message and Contact objects let each case change one field at a time, from plain text
 * through deletion and events to an attachment whose label is an image span.
 */
package com.quaranix.messenger.android.push

import android.content.Context
import android.text.Spanned
import android.text.style.ImageSpan
import app.di.AppGraph
import app.messaging.DeletionAdapter2
import helpers.ContactUtils
import model.Contact
import model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SharedPrefsStorage
import render.BaseRenderer

@RunWith(RobolectricTestRunner::class)
class MessagePreviewTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh Message whose fields are fixed at construction, so every assertion
     * gets its own instance.
     */
    private fun message(text: String?, sender: String, deleted: Boolean = false, attachment: Boolean = false, event: String? = null) =
        object : Message {
            override val isDeleted = deleted
            override val text = text
            override val senderId = sender
            override val hasAttachment: Boolean? = attachment
            override val eventType = event
        }

    private val bob = object : Contact {
        override val displayName = "Bob Example"
    }

    @Test
    fun thePreviewNamesTheSenderAndMarksDeletedMessagesAndAttachments() {
        val prefs = AppGraph.get(SharedPrefsStorage::class.java)
        // Must be set before any preview is built: "u-alice" is what turns the first and fourth
        // cases into the user's own messages.
        prefs.setUserId("u-alice")
        val preview = DeletionAdapter2(BaseRenderer(), context, ContactUtils(prefs))

        assertEquals("You: Lunch?", preview.buildPreview(message("Lunch?", "u-alice"), null).toString())
        assertEquals("Bob Example: Sure", preview.buildPreview(message("Sure", "u-bob"), bob).toString())
        // With no contact, another member's message shows its bare text with no name prefix.
        assertEquals("Sure", preview.buildPreview(message("Sure", "u-bob"), null).toString())
        assertEquals("You deleted this message", preview.buildPreview(message("x", "u-alice", deleted = true), null).toString())
        assertEquals("This message was deleted", preview.buildPreview(message("x", "u-bob", deleted = true), bob).toString())
        // A message with no text but an event type shows the raw type string.
        assertEquals("MEMBER_JOINED", preview.buildPreview(message(null, "u-bob", event = "MEMBER_JOINED"), bob).toString())

        // A blank text with an attachment is replaced by the attachment label, and the result is a
        // Spanned.
        val withFile = preview.buildPreview(message(" ", "u-bob", attachment = true), bob) as Spanned
        assertEquals("Bob Example: :paperclip: Attachment", withFile.toString())
        val mark = withFile.getSpans(0, withFile.length, ImageSpan::class.java).single()
        // "Bob Example: " is 13 characters long, so the span starts at index 13 and covers the 11
        // characters of ":paperclip:", ending at 24.
        assertEquals(13, withFile.getSpanStart(mark))
        assertEquals(24, withFile.getSpanEnd(mark))
    }
}
