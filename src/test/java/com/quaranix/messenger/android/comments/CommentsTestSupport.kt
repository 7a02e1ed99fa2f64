package com.quaranix.messenger.android.comments

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Idles the main looper until [done] holds (at most 10 s), else fails. */
internal fun waitFor(done: () -> Boolean) = com.quaranix.messenger.android.people.waitFor("the condition", done)

/** The laid-out rows of [list]. */
internal fun rows(list: RecyclerView): List<View> {
    list.measure(0, 0); list.layout(0, 0, 1000, 5000)
    return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
}

internal fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

/** The timeline of home's feeds tab (100, its first tab) as the signed-in user sees it. */
internal fun feedsTimeline(): Pair<HomeActivity, TimelineFragment> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.binding.bottomNavigationView.selectedItemId = 100
    val feeds = home.activeFragment as FeedsContainerFragment
    var timeline: TimelineFragment? = null
    waitFor {
        timeline = feeds.childFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()
        timeline?.view != null
    }
    shadowOf(home).clearNextStartedActivities() // home's start asks for the notification permission
    return home to timeline!!
}

/** The details of the post [text], as a tap on its row in the feeds tab's timeline opens them. */
internal fun openPost(text: String): ActivityController<TimelineDetailsActivity> {
    val (home, timeline) = feedsTimeline()
    val list = timeline.binding.recyclerView
    waitFor { rows(list).any { it.text(R.id.timeline_item_text) == text } }
    rows(list).first { it.text(R.id.timeline_item_text) == text }.performClick()
    var started: Intent? = null
    while (started?.component?.className != TimelineDetailsActivity::class.java.name) started = shadowOf(home).nextStartedActivity!!
    return Robolectric.buildActivity(TimelineDetailsActivity::class.java, started).setup()
}

/** The download manager's last request in [context]: its address and whether it carries the session's authorization. */
internal fun lastDownload(context: android.content.Context): Pair<String, Boolean> {
    val downloads = shadowOf(context.getSystemService(android.app.DownloadManager::class.java))
    val request = shadowOf((downloads.requestCount downTo -1).firstNotNullOf { downloads.getRequest(it.toLong()) })
    val token = app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).token()
    return request.uri.toString() to request.requestHeaders.contains(android.util.Pair("Authorization", "Bearer $token"))
}
