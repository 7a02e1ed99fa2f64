package com.quaranix.messenger.android.io.model.receive

import app.data.model.ContactEntity
import kotlinx.serialization.Serializable

/**
 * A user as the server sends it: a colleague of the contact list, or the signed-in user with
 * their workspace-wide permissions, whether a new password is due ([temporaryPassword]), their
 * account [status] and whether they accepted the terms ([termsAcceptance]).
 */
@Serializable
data class ContactResponse(
    val id: String = "",
    val displayName: String? = null,
    val email: String? = null,
    val updatedId: Long = 0,
    val slug: String? = null,
    val globalPermissions: List<String> = emptyList(),
    val temporaryPassword: Boolean? = null,
    val status: String? = null,
    val termsAcceptance: String? = null,
) {
    /** The contact row of this user (name from the display name or e-mail, initials of two words). */
    fun toContact(): ContactEntity {
        val name = displayName ?: email ?: ""
        return ContactEntity.EMPTY.copy(
            id = id,
            updatedId = updatedId,
            displayName = name,
            active = true,
            email = email,
            displayNameInitials = name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) },
        )
    }
}
