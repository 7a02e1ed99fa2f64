package socket

import javax.inject.Inject

/** Loading help held by the websocket service; the service calls nothing on it yet. */
class DataLoader @Inject constructor()
