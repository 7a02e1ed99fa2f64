package render

import model.Message
import javax.inject.Inject

/** A message's own text: what the user wrote, or for a system message its event type. */
open class BaseRenderer @Inject constructor() {
    open fun render(message: Message): String = message.text ?: message.eventType.orEmpty()
}
