package app.data.model

/**
 * A row of the `contact` table: one colleague as the contact sync stores it. The pronouns field
 * keeps its column name `haiiloPronouns`.
 */
data class ContactEntity(
    val id: String,
    val updatedId: Long,
    val firstName: String?,
    val lastName: String?,
    override val displayName: String,
    val active: Boolean,
    val follow: Boolean,
    override val email: String?,
    val status: String?,
    val company: String?,
    val jobTitle: String?,
    override val department: String?,
    val mobile: String?,
    override val phone: String?,
    val location: String?,
    val website: String?,
    val languages: String?,
    val homeTown: String?,
    val skype: String?,
    val xing: String?,
    val linkedin: String?,
    val twitter: String?,
    val facebook: String?,
    val office: String?,
    val education: String?,
    val interests: String?,
    val projects: String?,
    val expertise: String?,
    val about: String?,
    val displayNameInitials: String,
    val color: String?,
    val avatar: String?,
    val birthday: String?,
    override val externalWorkspaceMember: Boolean,
    val slug: String?,
    val interactions: Long,
    val customProperties: Map<String, Any>?,
    val cover: String?,
    val room: String?,
    val haiiloPronouns: String?,
    val hasMessagingPermission: Boolean,
) : model.Contact {
    /** The name lists and mentions show. */
    val name: String get() = displayName

    /** The user this contact is (contacts are keyed by user id). */
    val userId: String get() = id

    /** What a mention of this contact puts after the `@`: its name (a mention may hold one space). */
    val mentionName: String? get() = displayName

    /** The key a mention of this contact carries. */
    val key: String get() = id

    companion object {
        @JvmField
        val EMPTY = ContactEntity(
            "", 0L, null, null, "", false, false, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, "",
            null, null, null, false, null, 0L, null, null, null, null, false,
        )

        @JvmField
        val DEFAULT = EMPTY

        /** Stands for a mentioned contact that is not (yet) in the local database. */
        @JvmField
        val PLACEHOLDER = EMPTY.copy(active = true)
    }
}
