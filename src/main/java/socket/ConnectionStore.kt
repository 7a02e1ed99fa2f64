package socket

import javax.inject.Inject

/** Connection state store held by the websocket service; the service reads nothing from it yet. */
class ConnectionStore @Inject constructor()
