package messages

/** A list of a channel's messages (the chat's list part). */
open class MessageListFragment : androidx.fragment.app.Fragment()
