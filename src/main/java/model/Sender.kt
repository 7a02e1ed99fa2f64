package model

/** The author of a comment or post. */
data class Sender(val id: String, val name: String)
