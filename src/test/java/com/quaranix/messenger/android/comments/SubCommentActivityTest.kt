/*
 * Opens the replies screen with no extras and checks only that its toolbar title shows and that
 * the back button finishes the screen.
 */
package com.quaranix.messenger.android.comments

import android.widget.TextView
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.comments.SubCommentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubCommentActivityTest {

    /** The replies screen shows its translated title in the detail toolbar, and back closes it. */
    @Test
    fun showsTitleAndGoesBack() {
        // setup() takes the activity through create, start and resume, so the toolbar exists
        // before it is read.
        val activity = Robolectric.buildActivity(SubCommentActivity::class.java).setup().get()
        assertEquals("Replies", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        activity.findViewById<android.view.View>(R.id.backButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
