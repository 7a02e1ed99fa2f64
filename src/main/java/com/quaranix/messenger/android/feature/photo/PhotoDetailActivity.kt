/*
 * Shows images full screen in a horizontal pager, with a "position/total" title and a favorite
 * toggle in the options menu. Loaded images are appended both to the activity's own list and to
 * the adapter's list. The activity's list drives the title and the favorite lookup, while the
 * adapter's list drives the pages, so both lists must receive the same additions in the same
 * order. Page changes from the pager and from the view model update the title, and favorite
 * changes rebuild the menu.
 */
package com.quaranix.messenger.android.feature.photo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityPhotoDetailBinding
import common.PhotoAdapterFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.ParagraphBlockDataResponse
import navigator.PhotoNavigator
import photo.PhotoDetailListener
import photo.PhotoDetailViewModel
import viewbinding.lazyViewBinding
import java.util.ArrayList

@AndroidEntryPoint
class PhotoDetailActivity :
    HiltBaseActivity(9),
    PhotoDetailListener {
    val viewModel: PhotoDetailViewModel by viewModels()

    @Inject
    lateinit var photoAdapterFactory: PhotoAdapterFactory

    @Inject
    lateinit var photoNavigator: PhotoNavigator

    private val binding by lazyViewBinding(ActivityPhotoDetailBinding::inflate)
    /**
     * Indexes into this list are used as pager positions when a favorite is toggled.
     */
    private val images by lazy { ArrayList<ParagraphBlockDataResponse>() }
    /**
     * The start position is always 0.
     */
    private val initialPosition by lazy { 0 }

    private val pagerAdapter by lazy { photoAdapterFactory.createPagerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list is created fresh for each activity instance and nothing is added to it before
        // this check, so the observer is always registered.
        if (images.isEmpty()) {
            viewModel.imagesLoaded.observe(this) { imagesResponse ->
                images.addAll(imagesResponse.new)
                // Each emission appends its new images, and notifyDataSetChanged then rebinds
                // every page.
                pagerAdapter.images.addAll(imagesResponse.new)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        viewModel.imageChanged.observe(this) {
            // The view model reports a 0-based index, so index 2 of 5 images shows "3/5".
            updateTitle(it + 1)
        }
        viewModel.favoriteChanged.observe(this) {
            invalidateOptionsMenu()
        }

        binding.run {
            with(appBar) {
                setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
                setNavigationOnClickListener {
                    finish()
                }
                background =
                    ColorDrawable(Color.BLACK).apply {
                        // 255 / 2 gives 127 after integer division, which makes the toolbar
                        // roughly half-transparent black.
                        alpha = 255 / 2
                    }
                popupTheme = R.style.ThemeOverlay_AppCompat_Dark
                // Once this toolbar is the action bar, the menu inflated in onCreateOptionsMenu
                // appears in it.
                setSupportActionBar(this)
                supportActionBar?.K()
            }
            with(pager) {
                adapter = pagerAdapter
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            updateTitle(position + 1)
                        }
                    }
                )
                pagerAdapter.images.addAll(images)
                pagerAdapter.notifyDataSetChanged()
                currentItem = initialPosition
            }
            updateTitle(initialPosition + 1)
        }
    }

    /**
     * The title is set only when there is more than one image; with 0 or 1 images the method
     * returns early and leaves the title unchanged. For example, the third page of 4 images gives
     * "3/4".
     */
    private fun updateTitle(index: Int) {
        val title =
            if (images.size > 1) {
                "$index/${images.size}"
            } else {
                return
            }

        binding.appBar.title = title
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // invalidateOptionsMenu in the favoriteChanged observer makes this run again, so the menu
        // reflects the new favorite state.
        menuInflater.inflate(R.menu.detail_page_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.itemFavorite -> {
                val currentItem = binding.pager.currentItem
                // A position outside the list, for example before any images have loaded, consumes
                // the click without doing anything.
                if (currentItem < 0 || currentItem >= images.size) {
                    true
                } else {
                    val item = images[currentItem]
                    // The current favorite flag decides whether the image is unfavorited or
                    // favorited, and the request runs in the view model's coroutine scope.
                    if (item.favorite) {
                        viewModel.launch {
                            viewModel.unfavoriteImage(item)
                        }
                    } else {
                        viewModel.launch {
                            viewModel.favoriteImage(item)
                        }
                    }
                    // Returning true marks the menu click as handled.
                    true
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
}
