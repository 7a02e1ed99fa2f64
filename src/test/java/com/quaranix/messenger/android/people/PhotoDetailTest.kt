/*
 * Opens the homepage tab and taps the only clickable preview of a media widget, then follows the
 * recorded intent into PhotoDetailActivity. There it checks the pager's page count against the
 * toolbar's position counter. It then toggles the favourite mark of the picture on the second page
 * twice through the menu.
 */
package com.quaranix.messenger.android.people

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager2.widget.ViewPager2
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.home.openHomepageTab
import com.quaranix.messenger.android.ui.composeNodes
import com.quaranix.messenger.android.ui.waitForFrames
import databinding.MediaWidgetBinding
import holders.WidgetViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoDetailTest {

    @Test
    fun theTappedPictureOfAMediaWidgetOpensAllItsPicturesAPageEachWithTheCount() {
        signedIn("alice")
        // openHomepageTab returns the page activity and its widget list. The media widget is taken
        // from position 10 of that list.
        val (page, list) = openHomepageTab()
        // "Summer party" previews party.jpg only; a tap opens all its pictures (dance.jpg too)
        val pictures = ((list.findViewHolderForAdapterPosition(10) as WidgetViewHolder).binding as MediaWidgetBinding).previewImagesComposeview
        fun tappable() = composeNodes(pictures).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitForFrames("the preview pictures") { tappable().isNotEmpty() }
        // single() throws unless exactly one preview is clickable. Invoking its action does what a
        // tap would.
        tappable().single().config[SemanticsActions.OnClick].action!!.invoke()

        val photos = Robolectric.buildActivity(PhotoDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = photos.requireViewById<ViewPager2>(R.id.pager)
        val toolbar = photos.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appBar)
        // The title counts the current page plus one over the item count: "1/2" on page 0 of 2.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("1/2", toolbar.title.toString())

        // Moving to index 1 and idling the looper updates the title to "2/2".
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", toolbar.title.toString())

        // The menu's favourite marks the page's picture, and a second tap takes the mark back
        val picture = (pager.adapter as common.PhotoPagerAdapter).images[1]
        // The favourite is checked on the same image object the adapter holds, so the menu must
        // change that object itself. Each tap is followed by idling the looper.
        shadowOf(photos).clickMenuItem(R.id.itemFavorite)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, picture.favorite)
        shadowOf(photos).clickMenuItem(R.id.itemFavorite)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, picture.favorite)
    }
}
