package model

import items.ChannelListItem

/** A row of the channel list. */
data class ChannelRow(val item: ChannelListItem)

/** A channel's pin (`channel_pin`). */
typealias ChannelPinned = app.data.model.ChannelPin

/** The user's unread count of a channel (`unread_message_count`). */
typealias UnreadCount = app.data.model.MessageCounter

/** A contact shown as a list row. */
typealias ContactItem = app.data.model.ContactItemWrapper

/** The row of [contact], a stored contact. */
fun ContactItem(contact: Contact): ContactItem = app.data.model.ContactItemWrapper(contact as app.data.model.ContactEntity)

/** A page with the user's subscription to it. */
typealias Page = app.feed.SubscribedPage
