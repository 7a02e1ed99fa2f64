package com.quaranix.messenger.android.io.adapter

import javax.inject.Inject

/** Socket adapter held by the websocket service; the service calls nothing on it yet. */
class SocketAdapter @Inject constructor()
