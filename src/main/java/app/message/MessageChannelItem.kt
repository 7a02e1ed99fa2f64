package app.message

/** A chat row under the name the attachment actions use. */
typealias MessageChannelItem = app.items.MessageItem
