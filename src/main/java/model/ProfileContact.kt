package model

/** A user as a profile widget's contact person. */
data class ProfileContact(
    val id: String,
    override val displayName: String,
    override val email: String?,
    override val phone: String?,
    override val department: String?,
    override val externalWorkspaceMember: Boolean,
    override val url: String,
    override val avatarUrl: String?,
    override val avatarInitials: String,
    override val avatarColor: Int,
) : Contact
