package com.quaranix.messenger.android.io.persistence.data

/** The signed-in user's membership in a community. */
enum class MembershipStatus {
    NONE, INVITED, PENDING, MEMBER
}
