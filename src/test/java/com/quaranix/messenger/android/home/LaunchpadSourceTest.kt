/*
 * Builds a LaunchpadSource directly from AppGraph's memory database, translations repository and
 * an ErrorViewModel, with StandIn.api as its server client. One test reads the launchpad
 * categories, adds and removes a favorite, and compares translated with untranslated group names.
 */
package com.quaranix.messenger.android.home

import app.di.AppGraph
import app.launchpad.LaunchpadCategory
import app.launchpad.LaunchpadSource
import app.onboarding.ErrorViewModel
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translation.TranslationsRepository

/** LaunchpadSource (kind 12) has no screen in the app yet: it is built here from the graph's parts. */
@RunWith(RobolectricTestRunner::class)
class LaunchpadSourceTest {

    /**
     * user picks whose StandIn.api client the source talks to.
     */
    private fun source(user: String) = LaunchpadSource(
        StandIn.api(user), AppGraph.get(CoyoMemoryDatabase::class.java), AppGraph.get(TranslationsRepository::class.java),
        AppGraph.viewModelFactory(null).create(ErrorViewModel::class.java),
    )

    @Test
    fun theGroupsAndLinksComeFromTheServerAndAFavoriteJoinsTheTranslatedFavoritesGroup() {
        val source = source("bob")
        // runBlocking on Dispatchers.IO keeps the suspend calls off the test's main thread.
        runBlocking(Dispatchers.IO) { fetchAndMark(source) }
    }

    private suspend fun fetchAndMark(source: LaunchpadSource) {
        @Suppress("UNCHECKED_CAST")
        val before = source.fetchCategories() as List<LaunchpadCategory>
        // With no favorite yet, the favorites group comes first and is empty, and Tools holds the
        // single wiki link.
        assertEquals(listOf("Favorites", "Tools"), before.map { it.name })
        assertTrue(before[0].links.isEmpty())
        assertEquals(listOf("https://wiki.tenant.example"), before[1].links.map { it.url })

        // Adding ll-wiki returns true and puts the link named Wiki into the first group on the
        // next fetch.
        assertTrue(source.addFavorite("ll-wiki"))
        @Suppress("UNCHECKED_CAST")
        val after = source.fetchCategories() as List<LaunchpadCategory>
        assertEquals(listOf("Wiki"), after[0].links.map { it.name })
        // Without translation the server's own group name stays
        assertEquals("favorites", (source.fetchCategoriesWithoutTranslation() as List<LaunchpadCategory>)[0].name)

        // Deleting reports whether a favorite was removed: true once, then false when ll-wiki is
        // no longer a favorite. Adding an unknown link id also returns false.
        assertTrue(source.deleteFavorite("ll-wiki"))
        assertTrue(!source.deleteFavorite("ll-wiki"))
        assertTrue(!source.addFavorite("no-such-link"))
    }
}
