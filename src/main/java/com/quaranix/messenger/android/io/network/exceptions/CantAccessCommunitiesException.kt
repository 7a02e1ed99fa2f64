package com.quaranix.messenger.android.io.network.exceptions

/**
 * Thrown when the signed-in user may not see communities, so a community can't be opened.
 */
class CantAccessCommunitiesException(message: String = "Communities are not accessible") : RuntimeException(message)
