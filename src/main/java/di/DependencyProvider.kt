package di

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected into CommunitiesFragment, which takes nothing from it.
 */
@Singleton
class DependencyProvider @Inject constructor()
