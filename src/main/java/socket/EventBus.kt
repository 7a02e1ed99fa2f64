package socket

import javax.inject.Inject

/** Event bus held by the websocket service; the service posts nothing on it yet. */
class EventBus @Inject constructor()
