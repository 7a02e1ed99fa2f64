package model

/** An item of a chat list. */
interface ChatItem
