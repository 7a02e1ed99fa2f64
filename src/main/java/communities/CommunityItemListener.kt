/*
 * Declares the callbacks a community details screen raises, one for each action on a community,
 * each given the Community it concerns.
 */
package communities

import app.data.model.Community

/**
 * The actions of the community details screen.
 */
interface CommunityItemListener {
    fun onCommunityClicked(item: Community)
    fun onCommunityOpened(item: Community)
    fun onCommunityFollowToggled(item: Community)
    fun onCommunityDeleted(item: Community)
    fun onCommunityLeft(item: Community)
    fun onCommunityJoined(item: Community)
}
