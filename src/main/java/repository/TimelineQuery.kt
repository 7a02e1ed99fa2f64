package repository

/** How a timeline's posts are ordered: newest first, or most liked and commented first. */
enum class SortingField { LATEST, POPULAR }

/** One timeline list: the posts of [senderId] ("" for the user's own timeline), of [type] and [filter] if given, in [sorting] order. */
data class TimelineQuery(val senderId: String, val type: String?, val filter: String?, val sorting: SortingField)
