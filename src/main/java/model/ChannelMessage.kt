package model

/** A chat message the chat screen plays: its id and, for a voice message, the audio's address. */
data class ChannelMessage(val id: String, val audioUrl: String?)
