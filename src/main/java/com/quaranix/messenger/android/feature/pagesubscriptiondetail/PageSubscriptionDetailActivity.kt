/*
 * Shows one page's detail screen: the page's own feed fragment below a toolbar, subscribe and mute
 * results sent back to the view model, and time-on-screen tracking. Two observers on the page data
 * split the work. The first records a detail view once and starts the timer, and the second adds
 * the feed fragment if none with that tag exists yet. The lifecycle callbacks then time each
 * visible interval: viewStartTime is set on the first page data and on every later resume, and
 * onPause reports the interval and clears the start time.
 */
package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.activity.hilt.HiltBaseActivity
import app.feed.domain.FeedType
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityPageSubscriptionDetailBinding
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import dagger.hilt.android.AndroidEntryPoint
import imageloading.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationHandler
import pagesubscriptiondetail.PageStatusContext
import pagesubscriptiondetail.PageSubscriptionDetailViewModel
import viewbinding.lazyViewBinding

@AndroidEntryPoint
class PageSubscriptionDetailActivity : HiltBaseActivity(8) {
    private val binding by lazyViewBinding(ActivityPageSubscriptionDetailBinding::bind)
    private val viewModel: PageSubscriptionDetailViewModel by viewModels()

    /**
     * This handler is not injected, so onBack runs only if some other code assigns it.
     */
    var navigationHandler: NavigationHandler? = null
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * This flag keeps the detail-view tracking to the first page emission and gates the timer
     * restart in onResume.
     */
    private var hasTrackedView = false
    /**
     * A value of 0 means no interval is running, and onPause relies on that.
     */
    private var viewStartTime: Long = 0L
    private var viewEndTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        viewModel.mixpanelManager.track("Page")

        viewModel.pageLiveData.observe(this) {
            // Later emissions of the page are ignored here, so they neither track the view again
            // nor reset the timer.
            if (hasTrackedView) {
                return@observe
            }
            hasTrackedView = true
            it.run(viewModel::trackPageDetailView)
            viewStartTime = System.currentTimeMillis()
        }
        // The page's own feed (its apps as tabs) under its status, once the page and its name are there.
        viewModel.pageLiveData.observe(this) { page ->
            if (supportFragmentManager.findFragmentByTag("tag_feeds_container_fragment") == null) {
                supportFragmentManager.beginTransaction().add(R.id.collapsing_toolbar_bottom_frame, FeedsContainerFragment().apply {
                    // The fragment gets the page id, the display name and FeedType.PAGE_INFO as
                    // its arguments.
                    arguments = bundleOf("senderId" to page.id, "senderName" to page.displayName, "feedType" to FeedType.PAGE_INFO)
                }, "tag_feeds_container_fragment").commit()
            }
        }

        binding.run {
            with(toolbar) {
                setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
                navigationIcon?.setTint(getColor(R.color.colorBlue900))
            }
            subtitleView.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            // Each status result is passed back into the view model: subscribe results go to
            // updateSubscription and mute results go to updateMutePage.
            viewModel.statusLiveData.observe(this@PageSubscriptionDetailActivity) { context ->
                when (context) {
                    is PageStatusContext.SubscribeContext -> {
                        val subscribe = context.result
                        viewModel.updateSubscription(subscribe)
                    }
                    is PageStatusContext.MuteContext -> {
                        val mute = context.result
                        viewModel.updateMutePage(mute)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The handler is called after the default back handling, and only when one has been
        // assigned.
        navigationHandler?.onBack()
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts only after the first page data has been tracked, so time spent before
        // the page loads is never measured.
        if (hasTrackedView) {
            viewStartTime = System.currentTimeMillis()
        }
    }

    override fun onPause() {
        super.onPause()
        // With no running interval, such as a pause before any page data arrives, there is nothing
        // to report.
        if (viewStartTime == 0L) {
            return
        }
        viewEndTime = System.currentTimeMillis()
        val startTime = viewStartTime
        // The start time is cleared before the tracking check, so an interval is dropped even when
        // tracking is off. For example, a resume at 10000 ms and a pause at 13500 ms sends (10000,
        // 13500), which is 3.5 s.
        viewStartTime = 0L
        val endTime = viewEndTime
        // The view duration is only reported when tracking is allowed
        if (!viewModel.settingsRepository.prefs.isTrackingEnabled()) {
            return
        }
        // The report runs in the view model's coroutine scope rather than an activity scope.
        viewModel.launch {
            viewModel.trackViewDuration(startTime, endTime)
        }
    }
}
