package user

import javax.inject.Inject

/** The signed-in user's data as the websocket service holds it; the service reads nothing from it yet. */
class UserRepository @Inject constructor()
