// The renderers of the channel list's rows. Declared in package app.messaging, where the rows'
// code names them; the file lies here because that folder belongs to another issue.
package app.messaging

import app.data.model.ContactEntity
import app.data.model.MessageEntity
import app.dates.DateFormatter
import app.time.TimeFormatter
import javax.inject.Inject

/** Shows when a message was written: [timeFormatter] for today's, [dateFormatter] for older ones. */
open class DayRenderer(val timeFormatter: Any, val dateFormatter: Any)

class DayDateRenderer @Inject constructor(timeFormatter: TimeFormatter, dateFormatter: DateFormatter) :
    DayRenderer(timeFormatter, dateFormatter)

/** The text a row shows for a channel's latest message. */
interface MessageRenderer {
    fun render(message: MessageEntity, contact: ContactEntity?): CharSequence
}

/**
 * A message's text, after its sender's name in a group (contact given). A message with
 * attachments and no text shows a paperclip; a system notification shows its type.
 */
class MessageHolder @Inject constructor() : MessageRenderer {
    override fun render(message: MessageEntity, contact: ContactEntity?): CharSequence {
        val text = when {
            !message.message.isNullOrEmpty() -> message.message
            message.hasAttachments -> "\uD83D\uDCCE"
            else -> message.notificationType.orEmpty()
        }
        return if (contact != null && contact.displayName.isNotEmpty()) "${contact.displayName}: $text" else text
    }
}
