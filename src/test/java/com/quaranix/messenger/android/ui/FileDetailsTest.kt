package com.quaranix.messenger.android.ui

import android.app.DownloadManager
import android.content.Context
import android.widget.Button
import android.widget.TextView
import bindings.WidgetLatestFilesBinding
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.home.openHomepageTab
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import holders.WidgetViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileDetailsTest {

    @Test
    fun aFileTappedInAHomepageWidgetShowsItsDetailsAndPreviewIsLikedAndDownloadedThroughTheDownloadManager() {
        signedIn("alice")
        // the homepage's latest-files widget (hp-team): its second row is the handbook of p-news
        val (page, list) = openHomepageTab()
        val files = ((list.findViewHolderForAdapterPosition(4) as WidgetViewHolder).binding as WidgetLatestFilesBinding).recyclerViewLatestFilesWidget
        waitFor("the latest files") { files.adapter?.itemCount == 2 }
        files.measure(0, 0); files.layout(0, 0, 1000, 1000)
        files.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val activity = Robolectric.buildActivity(FileDetailsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

        waitFor("the file's details") { activity.requireViewById<TextView>(R.id.file_details_name).text.toString() == "Handbook" }
        assertEquals("by Carol Example", activity.requireViewById<TextView>(R.id.file_details_author).text.toString())
        assertEquals("application/pdf", activity.requireViewById<TextView>(R.id.file_details_preview_label).text.toString())
        waitFor("the likes") { activity.requireViewById<TextView>(R.id.file_details_likes).text.toString() == "0 likes" }

        activity.requireViewById<Button>(R.id.file_details_like).performClick()
        waitFor("the like stored") { StandIn.server.store().get("likes", "u-alice:file:f-handbook") != null }
        waitFor("the like shown") { activity.requireViewById<TextView>(R.id.file_details_likes).text.toString() == "1 like" }
        assertEquals("Liked", activity.requireViewById<Button>(R.id.file_details_like).text.toString())

        activity.requireViewById<Button>(R.id.file_details_download).performClick()
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        val uris = (-1L..downloads.requestCount.toLong()).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it).uri.toString() }
        assertEquals(listOf("https://${StandIn.server.host()}/api/senders/p-news/documents/f-handbook/content"), uris)
    }
}
