package app.community

/** The communities of the workspace (the search pages them through its api). */
typealias CommunityRepository = communities.CommunitiesRepository
