package app.channel

/** A message with its uploads, as the upload repository names it. */
typealias MessageWithUploads = app.data.model.MessageWithUploads
