package model

/** A member of a channel, as a contacts row shows it. */
data class Member(val id: String, val displayName: String?) {
    fun toUser(): User = User(id, displayName)
}

/** A user a contacts list picks. */
data class User(val id: String, val displayName: String?)
