/*
 * Walks from the timeline header to the post composer and on to the camera screen, then completes
 * a capture without a camera. To do so it dispatches a CaptureRequest, whose result goes to a
 * CaptureResultListener for the camera screen, with an OutputResult naming a saved file. The
 * camera screen's result is then handed back to the composer. Finally the test polls the
 * composer's uploads list until the file shows as uploaded.
 */
package com.quaranix.messenger.android.ui

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.camera.tasks.DispatchRunnable
import capture.CaptureCallback
import capture.CaptureRequest
import capture.CaptureResultCallback
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.comments.rows
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.stories.ui.creation.CameraActivity
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import common.OutputResult
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.CaptureResultListener

@RunWith(RobolectricTestRunner::class)
class CameraCaptureTest {

    @Test
    fun aPictureTheCameraSavedIsAttachedToThePost() {
        // These preferences make home open on the timeline tab, which the cast below needs.
        signedIn("bob").sharedPreferences.edit().putBoolean("engage_app", true).putString("selected_tab", "TIMELINE").apply()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.activeFragment as TimelineFragment).binding.header.root.performClick()
        val composer = Robolectric.buildActivity(CreateTimelineItemActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        composer.findViewById<View>(R.id.create_item_camera)!!.performClick()
        // Kept whole so the same intent can be passed back with the result.
        val opened = shadowOf(composer).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, opened.intent).setup().get()

        // The camera's take-picture request finishes with the saved file: the camera screen returns it
        val saved = File(camera.cacheDir, "capture.jpg").apply { writeBytes(ByteArray(120) { it.toByte() }) }
        val request = CaptureRequest(CaptureResultCallback(camera.mainExecutor, CaptureResultListener(camera)))
        request.capture.future.set(null)
        DispatchRunnable(11, CaptureCallback(request), OutputResult(Uri.fromFile(saved))).run()
        // The result callback runs on the camera's main executor, so the main looper is idled
        // before the result code is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)

        // The composer attaches and uploads it
        shadowOf(composer).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val uploads = composer.findViewById<RecyclerView>(R.id.create_item_uploads)!!
        waitFor("the picture's upload") {
            // Each poll advances the main looper by 50 ms so delayed work can run. The list must
            // hold exactly one row, reading "capture.jpg · uploaded".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            rows(uploads).map { (it as TextView).text.toString() } == listOf("capture.jpg · uploaded")
        }
    }
}
