package screens

/** The communities screen's tabs (all, subscribed). */
typealias CommunitiesListAdapter = communities.CommunitiesPagerAdapter
