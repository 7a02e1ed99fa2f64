/*
 * Starts from the communities list, reached via home's more tab. Since Robolectric has no search
 * dialog, the test builds the ACTION_SEARCH intent itself. It then checks that SearchActivity
 * finds a community and then a page, and that each tapped result starts its detail screen with the
 * matching id.
 */
package com.quaranix.messenger.android.people

import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity
import com.quaranix.messenger.android.feature.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun aSearchFindsCommunitiesAndPagesAndOpensTheTappedOne() {
        signedIn("alice")
        val communities = Robolectric.buildActivity(CommunitiesListActivity::class.java, fromMoreTab(R.id.menu_navigations_communities)).setup().get()
        communities.requireViewById<View>(R.id.searchButton).performClick()
        // onSearchRequested(): the platform starts the screen's default searchable with ACTION_SEARCH and the
        // query typed into its search dialog; Robolectric has no search dialog, so the test hands it over.
        val searchable = communities.packageManager.getActivityInfo(communities.componentName, PackageManager.GET_META_DATA)
            .metaData.getString("android.app.default_searchable")!!
        // The target class is read from the communities activity's default_searchable manifest
        // meta-data, so the intent follows whatever the manifest names.
        val search = Intent(Intent.ACTION_SEARCH).setClassName(communities, searchable).putExtra(SearchManager.QUERY, "run")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        val results = activity.requireViewById<RecyclerView>(R.id.search_results)
        fun titles() = (0 until results.childCount).map { results.getChildAt(it).requireViewById<TextView>(R.id.search_result_title).text.toString() }

        // The query field must be filled from the intent's QUERY extra.
        assertEquals("run", activity.requireViewById<EditText>(R.id.search_query).text.toString())
        // titles() reads attached rows only. The wait ends when exactly Runners is shown.
        waitFor("the community found") { titles() == listOf("Runners") }
        results.getChildAt(0).performClick()
        val community = shadowOf(activity).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, community.component!!.className)
        assertEquals("c-runners", community.getStringExtra("communityId"))

        // Typing a new query searches again without a new intent.
        activity.requireViewById<EditText>(R.id.search_query).setText("policies")
        waitFor("the page found") { titles() == listOf("HR") }
        results.getChildAt(0).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(PageSubscriptionDetailActivity::class.java.name, page.component!!.className)
        // The page result carries its id in the pageId extra.
        assertEquals("p-hr", page.getStringExtra("pageId"))
    }
}
