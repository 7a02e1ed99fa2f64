/*
 * Shows the notifications feed in a FeedContainerFragment below a toolbar titled from the
 * senderName extra, and the toolbar's back arrow acts like the back button. After recreation the
 * fragment is found again by its tag and reused. Otherwise a new one with FeedType.NOTIFICATIONS
 * is created and added, so only one copy sits in the container.
 */
package com.quaranix.messenger.android.feature.home.notifications

import android.os.Bundle
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.databinding.ActivityOtherAppsBinding
import com.quaranix.messenger.android.feature.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import feeds.FeedContainerFragment
import app.feed.domain.FeedType
import viewbinding.viewBinding

@AndroidEntryPoint
class NotificationsActivity : HiltBaseActivity(23) {

    private val binding by viewBinding(ActivityOtherAppsBinding::inflate)
    private var feedsFragment: FeedContainerFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        // A missing extra leaves the title empty.
        supportActionBar?.title = intent.getStringExtra("senderName") ?: ""
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val fragment = supportFragmentManager.findFragmentByTag("tag_feeds_container_fragment")
            ?: FeedContainerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("feedType", FeedType.NOTIFICATIONS)
                }
            }
        // Throws ClassCastException if a fragment of another type holds the tag.
        feedsFragment = fragment as FeedContainerFragment
        if (feedsFragment?.isAdded == false) {
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, feedsFragment as BaseFragment, "tag_feeds_container_fragment")
                .commit()
        }
    }
}
