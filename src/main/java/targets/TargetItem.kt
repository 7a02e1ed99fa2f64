package targets

/** A target a post or share goes to; [realTargetId] is the id of the sender or item behind it. */
data class TargetItem(val realTargetId: String?)
