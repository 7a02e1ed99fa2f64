package chat

/** The chat's view model. */
typealias ChatViewModel = app.channel.ChatViewModel
