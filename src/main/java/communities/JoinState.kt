package communities

/** How a community can be joined: [isProtected] (join by request) and whether the user may join ([canJoin]: not a member yet). */
data class JoinState(val isProtected: Boolean, val canJoin: Boolean)
