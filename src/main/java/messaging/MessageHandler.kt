package messaging

import javax.inject.Inject

/** Messaging help held by the websocket service; the service calls nothing on it yet. */
class MessageHandler @Inject constructor()
