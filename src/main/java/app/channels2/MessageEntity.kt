// Declared in package app.data.model, where the code names it; the file lies here because app/data belongs to
// another issue.
package app.data.model

/**
 * A row of the `message` table: one chat message. [serverId] stays null until the server has
 * accepted a message written on this device; [notificationType] marks system messages (member
 * joined, left, ...), whose [notificationArg1]/[notificationArg2] name the contacts involved.
 */
data class MessageEntity(
    val id: String,
    val serverId: Long?,
    val channelId: String,
    val message: String?,
    val notificationType: String?,
    val notificationArg1: String?,
    val notificationArg2: String?,
    val created: Long,
    val contact: String?,
    val updatedId: Long,
    val syncingState: String?,
    val hasAttachments: Boolean,
    val deleted: Boolean,
) : model.Message {
    override val isDeleted: Boolean get() = deleted
    override val text: String? get() = message
    override val senderId: String get() = contact.orEmpty()
    override val hasAttachment: Boolean get() = hasAttachments
    override val eventType: String? get() = notificationType

    /** When the message was written. */
    val createdAt: Long get() = created

    /** User-written text is Markdown; system notifications are not. */
    val isMarkdown: Boolean get() = notificationType == null && !message.isNullOrEmpty()

    /** Delivered once the server gave the message its id. */
    val deliveryStatus: DeliveryStatus get() = if (serverId != null) DeliveryStatus.DELIVERED else DeliveryStatus.PENDING

    /** Deleted messages and system notifications: not offered for reply or copy. */
    val isHidden: Boolean get() = deleted || notificationType != null

    companion object {
        @JvmField
        val EMPTY = MessageEntity("", null, "", null, null, null, null, 0L, null, 0L, null, false, false)
    }
}
