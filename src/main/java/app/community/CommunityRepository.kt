package app.community

import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The communities of the workspace, read through [api] (the search pages them from there). */
class CommunityRepository(val api: CoyoApiInterface)
