/*
 * Holds one community row with defaults, so a row can be built from only id and displayName. name
 * falls back to displayName. communityIsPublic is worked out from visibility once, at
 * construction: Community(id = "a", displayName = "X", visibility = "PRIVATE") gives false. A copy
 * that changes only visibility keeps the old communityIsPublic, because copy passes the current
 * value unless a new one is given.
 */
package app.data.model

import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus

/**
 * A row of `communities`: one community (workspace) as the user sees it, kept under the list
 * ([localType]) it was loaded for.
 */
data class Community(
    val id: String,
    val slug: String? = null,
    val typeName: String = "workspace",
    val created: Long? = null,
    val displayNameInitials: String = "",
    val displayName: String,
    val color: String = "",
    val modified: Long? = null,
    val publishDate: Long? = null,
    val name: String = displayName,
    val description: String? = null,
    val usedLanguage: String? = null,
    val defaultLanguage: String? = null,
    val published: Boolean? = null,
    val categories: List<String>? = null,
    val imageUrls: Map<String, String>? = null,
    val visibility: String = "PUBLIC",
    val membershipStatus: MembershipStatus = MembershipStatus.NONE,
    val communityIsPublic: Boolean = visibility == "PUBLIC",
    val appNavigation: List<String>? = null,
    val topApps: List<String>? = null,
    val subscribed: Boolean = false,
    val memberCount: Int = 0,
    val permissions: List<String>? = null,
    val localType: CommunityLocalType = CommunityLocalType.ALL,
) {
    /**
     * Reads the stored flag, not visibility, so it returns whatever was passed in or worked out at
     * construction.
     */
    val isPublic: Boolean get() = communityIsPublic

    /**
     * Only MEMBER counts. Every other status, including the default NONE, gives false.
     */
    fun isMember(): Boolean = membershipStatus == MembershipStatus.MEMBER
}
