package community

/** The communities' repository (api, store), communities.CommunitiesRepository. */
typealias CommunityRepository = communities.CommunitiesRepository
