package data

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected into CommunitiesFragment, which navigates through its navigator() instead.
 */
@Singleton
class AppRouter @Inject constructor()
