package communities

import items.CommunityItem

/** Told when a community found by the search is tapped. */
interface CommunityClickListener {
    fun onCommunityClicked(item: CommunityItem)
}
