// The renderers of the channel list's rows. Declared in package app.messaging, where the rows'
// code names them; the file lies here because that folder belongs to another issue.
package app.messaging

import android.content.Context
import app.data.model.ContactEntity
import app.data.model.MessageEntity
import app.dates.DateFormatter
import app.time.TimeFormatter
import helpers.ContactUtils
import javax.inject.Inject
import render.BaseRenderer

/** Shows when a message was written: [timeFormatter] for today's, [dateFormatter] for older ones. */
open class DayRenderer(val timeFormatter: Any, val dateFormatter: Any)

class DayDateRenderer @Inject constructor(timeFormatter: TimeFormatter, dateFormatter: DateFormatter) :
    DayRenderer(timeFormatter, dateFormatter)

/** The text a row shows for a channel's latest message. */
interface MessageRenderer {
    fun render(message: MessageEntity, contact: ContactEntity?): CharSequence
}

/**
 * The preview of a channel's latest message (DeletionAdapter2 kind 1): a placeholder for a deleted
 * message, "You" or the sender's name before the text, a paperclip mark for attachments.
 */
class MessageHolder @Inject constructor(baseRenderer: BaseRenderer, application: Context, contactUtils: ContactUtils) : MessageRenderer {
    private val preview = DeletionAdapter2(baseRenderer, application, contactUtils)

    override fun render(message: MessageEntity, contact: ContactEntity?): CharSequence = preview.buildPreview(message, contact)
}
