package model

import app.data.model.MessageEntity

/** A message as an entry of a paged message list. */
data class MessageEntry(val message: MessageEntity)
