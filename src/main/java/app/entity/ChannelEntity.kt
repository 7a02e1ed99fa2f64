package app.entity

/** A stored chat channel (`channel`), as the websocket service reads it back. */
typealias ChannelEntity = app.data.model.Channel2
