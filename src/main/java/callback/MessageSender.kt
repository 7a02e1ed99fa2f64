package callback

import app.data.model.WikiModel

/** Opens a chat with the author of what a screen shows. */
interface MessageSender {
    fun sendMessage(sender: WikiModel)
}
