package app.model

import kotlinx.serialization.Serializable

/** The signed-in user's profile as stored with the session. */
@Serializable
data class UserProfile(
    val id: String,
    val displayName: String? = null,
    val email: String? = null,
)
