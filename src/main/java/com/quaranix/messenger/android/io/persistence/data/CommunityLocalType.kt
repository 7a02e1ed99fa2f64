package com.quaranix.messenger.android.io.persistence.data

/**
 * The list a stored community belongs to; the communities screen shows one tab per constant, in
 * this order: the user's own, all, and those the user is invited to.
 */
enum class CommunityLocalType {
    MEMBER, ALL, INVITATIONS
}
