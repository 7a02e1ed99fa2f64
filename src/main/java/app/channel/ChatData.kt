// The chat screen's data classes. Declared in packages app.data.model and app.data.relations,
// where the chat code names them; the file lies here because app/data belongs to another issue.
package app.data.relations

import app.data.model.ContactEntity

/** A channel as the chat screen shows it. */
data class ChatChannelDetails(
    val id: String,
    val fullName: String?,
    val type: String?,
    /** True when the user muted the channel. */
    val isFlagged: Boolean?,
    val isDeleted: Boolean?,
)

/** A member of a channel: [isActive] false once they left or were removed; [isBlocked] when blocked. */
data class ChannelMember(
    val id: String,
    val displayName: String,
    val isActive: Boolean,
    val isBlocked: Boolean,
    val contact: ContactEntity?,
)

/** The user's own membership of a channel; role 1 is the owner (admin). */
data class ChannelMembership(val role: Int)

/** A channel with its members and the user's membership (null when not a member). */
data class ChannelWithContacts(
    val channel: ChatChannelDetails,
    val contacts: List<ChannelMember>,
    val membership: ChannelMembership?,
)
