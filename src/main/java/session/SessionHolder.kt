package session

import javax.inject.Inject

/** The signed-in session as the websocket service holds it; the service reads nothing from it yet. */
class SessionHolder @Inject constructor()
