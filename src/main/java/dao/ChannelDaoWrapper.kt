package dao

/** The channel store as the websocket service holds it: channeldb.ChannelDaoWrapper. */
typealias ChannelDaoWrapper = channeldb.ChannelDaoWrapper
