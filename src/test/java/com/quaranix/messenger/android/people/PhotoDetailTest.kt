package com.quaranix.messenger.android.people

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoDetailTest {

    @Test
    fun theImagesOfAMediaWidgetShowOneAPageWithTheirCount() {
        signedIn("alice")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // what a media widget's images call when tapped (MediaWidgetViewHolder)
        Navigator(home).navigate(listOf(
            WidgetMediaFileResponse("f-1", "p-news", "beach.jpg", "image/jpeg", true),
            WidgetMediaFileResponse("f-2", "p-news", "hills.jpg", "image/jpeg", true),
        ))
        val photos = Robolectric.buildActivity(PhotoDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = photos.requireViewById<ViewPager2>(R.id.pager)
        val toolbar = photos.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appBar)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("1/2", toolbar.title.toString())

        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", toolbar.title.toString())
    }
}
