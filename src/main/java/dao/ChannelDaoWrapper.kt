package dao

/** The channel sync DAO wrapper under the name the websocket service imports. */
typealias ChannelDaoWrapper = channeldb.ChannelDaoWrapper
