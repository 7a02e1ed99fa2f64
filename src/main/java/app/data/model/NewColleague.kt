/*
 * Holds one newly joined colleague: id, join timestamp, optional profile details, initials and a
 * seen flag.
 */
package app.data.model

data class NewColleague(
	val id: String,
	val joinedTs: Long,
	val firstName: String?,
	val lastName: String?,
	val email: String?,
	val color: String?,
	val avatar: String?,
	val displayName: String?,
	val displayNameInitials: String,
	val userHasSeen: Boolean
)
