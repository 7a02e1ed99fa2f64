package dao

import javax.inject.Inject

/** The channel store as the websocket service holds it; the service calls nothing on it yet. */
class ChannelDaoWrapper @Inject constructor()
