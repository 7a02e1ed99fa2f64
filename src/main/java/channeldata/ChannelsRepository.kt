/*
 * Gives app.repository.ChannelsRepository a name in this package.
 */
package channeldata

typealias ChannelsRepository = app.repository.ChannelsRepository
