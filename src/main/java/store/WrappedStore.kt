package store

import javax.inject.Inject

/** The app's store as the websocket service holds it; the service reads nothing from it yet. */
class WrappedStore @Inject constructor()
