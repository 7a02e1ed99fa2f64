/*
 * Robolectric tests that follow a file from the screens that list it to its details screen.
 * handbookFromHomepage signs alice in, taps the Handbook in the homepage's latest-files widget and
 * builds FileDetailsActivity from the intent the homepage started, because Robolectric does not
 * start it on its own. The tests then check the author, preview label, likes and downloads against
 * the shadow DownloadManager and what StandIn.server's store keeps. The last test opens a page's
 * file library the same way. signedIn must run before any screen is built.
 */
package com.quaranix.messenger.android.ui

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.util.Pair
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.ErrorState
import bindings.WidgetLatestFilesBinding
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppFragment
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import com.quaranix.messenger.android.home.openHomepageTab
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import contacts.home.HomeContactsFragment
import holders.WidgetViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileDetailsTest {

    /** The handbook's details, as a tap in the homepage's latest-files widget (hp-team) opens them. */
    private fun handbookFromHomepage(): FileDetailsActivity {
        signedIn("alice")
        val (page, list) = openHomepageTab()
        // Adapter position 4 of the homepage list must hold the latest-files widget; any other
        // holder there makes this cast throw.
        val files = ((list.findViewHolderForAdapterPosition(4) as WidgetViewHolder).binding as WidgetLatestFilesBinding).recyclerViewLatestFilesWidget
        waitFor("the latest files") { files.adapter?.itemCount == 2 }
        // A RecyclerView that has not been measured and laid out binds no rows, so the
        // findViewHolderForAdapterPosition below would give null.
        files.measure(0, 0); files.layout(0, 0, 1000, 1000)
        // Position 1 is the second of the two files the wait above asked for.
        files.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The homepage only records the intent it starts, so the details activity is built and set
        // up from that intent here.
        val activity = Robolectric.buildActivity(FileDetailsActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The details load after setup, so the name is polled rather than read at once.
        waitFor("the file's details") { activity.requireViewById<TextView>(R.id.file_details_name).text.toString() == "Handbook" }
        return activity
    }

    private fun downloads(context: Context) = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun aFileTappedInAHomepageWidgetShowsItsDetailsAndPreviewIsLikedAndDownloadedThroughTheDownloadManager() {
        val activity = handbookFromHomepage()
        assertEquals("by Carol Example", activity.requireViewById<TextView>(R.id.file_details_author).text.toString())
        assertEquals("application/pdf", activity.requireViewById<TextView>(R.id.file_details_preview_label).text.toString())
        waitFor("the likes") { activity.requireViewById<TextView>(R.id.file_details_likes).text.toString() == "0 likes" }

        activity.requireViewById<Button>(R.id.file_details_like).performClick()
        // The key joins the user's id and the file's id; a like that never reaches the store
        // leaves it null and ends in a timeout.
        waitFor("the like stored") { StandIn.server.store().get("likes", "u-alice:file:f-handbook") != null }
        // The count text changes with the number, from "0 likes" to "1 like".
        waitFor("the like shown") { activity.requireViewById<TextView>(R.id.file_details_likes).text.toString() == "1 like" }
        assertEquals("Liked", activity.requireViewById<Button>(R.id.file_details_like).text.toString())

        activity.requireViewById<Button>(R.id.file_details_download).performClick()
        val downloads = downloads(activity)
        assertEquals(1, downloads.requestCount)
        // Ids are tried from -1 up to the request count, and mapNotNull keeps only the ids that
        // exist. With one request it tries -1, 0 and 1, so the request is found whatever numbering
        // the shadow starts from.
        val requests = (-1L..downloads.requestCount.toLong()).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it) }
        assertEquals(listOf("https://${StandIn.server.host()}/api/senders/p-news/documents/f-handbook/content"), requests.map { it.uri.toString() })
        // with the session's authorization, as the API client asks
        val token = app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java).token()
        // android.util.Pair equality compares both halves, so header name and value must both
        // match.
        assertTrue(requests.single().requestHeaders.contains(Pair("Authorization", "Bearer $token")))
    }

    @Test
    fun aForcedPasswordChangeStopsTheRunningDownloads() {
        val file = handbookFromHomepage()
        file.requireViewById<Button>(R.id.file_details_download).performClick()
        assertEquals(1, downloads(file).requestCount)

        // the contacts tab hands the server's demand to its error handler
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigationView.selectedItemId = 103
        shadowOf(Looper.getMainLooper()).idle()
        // Activities started earlier are dropped so that the assertion below sees only the one the
        // error causes.
        shadowOf(home).clearNextStartedActivities()
        (home.activeFragment as HomeContactsFragment).viewModel.errorReporter.errors.value = ErrorState.PASSWORD_CHANGE_ENFORCED
        // Idling delivers the new error value to its observers before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WebLoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // DOWNLOAD_SERVICE is read from the details activity, so zero requests there shows that
        // the demand raised in HomeActivity stopped the download queued earlier.
        assertEquals(0, downloads(file).requestCount)
    }

    @Test
    fun aPagesFileLibraryListsItsFilesWithTheirAuthorsAndATapOpensOne() {
        signedIn("alice")
        val feeds = openPageAppTab("file-library", "Company News")
        var library: DocumentsAppFragment? = null
        // The library fragment is added as a child some time after the tab switch, so it is looked
        // up again on each poll.
        waitFor("the library's files") {
            library = feeds.childFragmentManager.fragments.filterIsInstance<DocumentsAppFragment>().firstOrNull()
            library?.adapter?.itemCount == 2
        }
        // The fragment's root view is the list itself.
        val rows = library!!.requireView() as RecyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        val texts = (0 until 2).map { (rows.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() }
        assertEquals(listOf("plan.xlsx · Bob Example", "Handbook · Carol Example"), texts)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(feeds.requireActivity()).nextStartedActivity
        assertEquals(FileDetailsActivity::class.java.name, opened.component!!.className)
        // Comparing the pairs checks both extras in one assertion: the file id and the page it was
        // opened from.
        assertEquals("f-handbook" to "p-news", opened.getStringExtra("id") to opened.getStringExtra("contextId"))
    }
}
