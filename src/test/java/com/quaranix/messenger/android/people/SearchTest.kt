package com.quaranix.messenger.android.people

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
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
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = activity.requireViewById<RecyclerView>(R.id.search_results)
        fun titles() = (0 until results.childCount).map { results.getChildAt(it).requireViewById<TextView>(R.id.search_result_title).text.toString() }

        activity.requireViewById<EditText>(R.id.search_query).setText("run")
        waitFor("the community found") { titles() == listOf("Runners") }
        results.getChildAt(0).performClick()
        val community = shadowOf(activity).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, community.component!!.className)
        assertEquals("c-runners", community.getStringExtra("communityId"))

        activity.requireViewById<EditText>(R.id.search_query).setText("policies")
        waitFor("the page found") { titles() == listOf("HR") }
        results.getChildAt(0).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(PageSubscriptionDetailActivity::class.java.name, page.component!!.className)
        assertEquals("p-hr", page.getStringExtra("pageId"))
    }
}
