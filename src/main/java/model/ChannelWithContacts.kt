package model

/** The channel with its members under the name GroupChannelActivity imports. */
typealias ChannelWithContacts = app.data.relations.ChannelWithContacts
