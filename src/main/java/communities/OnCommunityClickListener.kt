/*
 * Declares the callbacks a communities list row raises, each given the row's Community; pinning
 * and unpinning are two separate calls, not one toggle.
 */
package communities

import app.data.model.Community

/**
 * The row actions of the communities list.
 */
interface OnCommunityClickListener {
    fun onCommunityClicked(community: Community)
    fun joinCommunity(community: Community)
    fun openCommunity(community: Community)
    fun pinCommunity(community: Community)
    fun unpinCommunity(community: Community)
    fun leaveCommunity(community: Community)
}
