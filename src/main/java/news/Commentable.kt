package news

/** What comments are written on: an item [id] of kind [targetType] (a TargetTypeEnum value). */
data class Commentable(val id: String, val targetType: String, val canComment: Boolean)

/** The options the social bar offers for the comments shown. */
data class SocialOptions(val canComment: Boolean)
