/*
 * Checks that NotificationTextFormatter turns system notification types into sentences from the
 * app's resources. The sentences use the sender's name and, for a rename, the extra argument as
 * the new name. An unknown type falls back to its raw name, and an ordinary message keeps its own
 * text.
 */
package com.quaranix.messenger.android.push

import app.data.model.ChatMessage
import app.notifications.NotificationTextFormatter
import com.quaranix.messenger.android.io.model.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationTextFormatterTest {

    private val formatter = NotificationTextFormatter(RuntimeEnvironment.getApplication().resources)

    @Test
    fun systemMessagesBecomeTextAndOthersKeepTheirOwn() {
        // The empty first argument shows that system sentences never use the message text.
        assertEquals("Bob joined the chat", formatter.formatMessage(ChatMessage("", "Bob", NotificationType.MemberJoin)))
        assertEquals("Bob left the chat", formatter.formatMessage(ChatMessage("", "Bob", NotificationType.MemberLeave)))
        assertEquals("Bob was deactivated", formatter.formatMessage(ChatMessage("", "Bob", NotificationType.MemberDisabled)))
        assertEquals("Bob renamed the chat to Lunch", formatter.formatMessage(ChatMessage("", "Bob", NotificationType.NameChange, "Lunch")))
        // An unrecognised type string passes through unchanged instead of failing.
        assertEquals("MEMBER_PROMOTED", formatter.formatMessage(ChatMessage("", "Bob", NotificationType.UnknownNotificationType("MEMBER_PROMOTED"))))
        // With no type given, the message's own text is returned as it is.
        assertEquals("Hello", formatter.formatMessage(ChatMessage("Hello", "Bob")))
    }
}
