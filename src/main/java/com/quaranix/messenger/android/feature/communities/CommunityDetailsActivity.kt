/*
 * Shows one community from CommunityDetailsViewModel and acts as its CommunityItemListener, so
 * list callbacks go back into the viewModel. LiveData streams drive the details view, a feed
 * fragment that is added once, error toasts, opening a chat and the leave, edit and share bottom
 * sheets. The last sheet shown is kept so that back can close it. On pause, a logged-in user's
 * visit time is saved.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.activity.hilt.HiltBaseActivity
import app.feed.domain.FeedType
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityCommunityDetailsBinding
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import communities.CommunityDetailsViewModel
import communities.CommunityItemListener
import communities.show
import delegates.viewBinding
import images.ImageLoader
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.model.Community
import sheets.MenuBottomSheet

class CommunityDetailsActivity : HiltBaseActivity(5), CommunityItemListener {

  /**
   * Renamed for the JVM so it does not clash with getBinding, which exposes the same binding.
   */
  @get:JvmName("viewBinding") private val binding by viewBinding(ActivityCommunityDetailsBinding::bind)

  fun getBinding(): ActivityCommunityDetailsBinding = binding

  @Inject lateinit var imageLoader: ImageLoader

  val viewModel: CommunityDetailsViewModel by viewModels()

  private var bottomSheet: MenuBottomSheet? = null

  override fun onCommunityClicked(item: Community) {}

  override fun onCommunityOpened(item: Community) {
    viewModel.selectCommunity(item)
  }

  override fun onCommunityFollowToggled(item: Community) {
    viewModel.launch {
      viewModel.toggleFollow(item)
    }
  }

  override fun onCommunityDeleted(item: Community) {
    // Leaving runs in a coroutine, so for a non-public community the screen closes without waiting
    // for leave to finish.
    launch {
      viewModel.leave(item)
    }

    if (!item.isPublic) {
      onBackPressed()
    }
  }

  override fun onCommunityLeft(item: Community) {
    viewModel.selectCommunity(item)
  }

  override fun onCommunityJoined(item: Community) {
    viewModel.selectCommunity(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Only the most recently shown sheet is closed, since each menu stream overwrites bottomSheet.
    bottomSheet?.close()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(binding.toolbar)

    binding.toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    // Each community value is shown with its actions.
    viewModel.community.observe(this) { binding.show(it, this, viewModel) }
    // The community's own feed (its apps as tabs) under its details, once the community is there.
    viewModel.community.observe(this) { community ->
      if (supportFragmentManager.findFragmentByTag("tag_feeds_container_fragment") == null) {
        // The tag lookup keeps repeated community values, and fragments restored after recreation,
        // from adding a second feed; the feed's arguments come from the first community seen.
        supportFragmentManager.beginTransaction().add(R.id.community_details_feed, FeedsContainerFragment().apply {
          arguments = bundleOf("senderId" to community.id, "senderName" to community.displayName, "feedType" to FeedType.COMMUNITY_TIMELINE)
        }, "tag_feeds_container_fragment").commit()
      }
    }
    viewModel.error.observe(this) { error ->
      Toast.makeText(this, error.toString(), Toast.LENGTH_SHORT).show()
    }
    // The chat replaces this screen rather than stacking on top of it.
    viewModel.openChat.observe(this) { intent ->
      startActivity(intent)
      finish()
    }
    viewModel.leaveMenu.observe(this) { sheet ->
      bottomSheet = sheet
      sheet.show(supportFragmentManager, "leaveGroup")
    }
    viewModel.editMenu.observe(this) { sheet ->
      bottomSheet = sheet
      sheet.show(supportFragmentManager, "editGroup")
    }
    viewModel.shareMenu.observe(this) { sheet ->
      bottomSheet = sheet
      sheet.show(supportFragmentManager, "shareGroup")
    }

    viewModel.mixpanelManager.trackScreen("Community")
  }

  override fun onPause() {
    super.onPause()
    // The visit time is read at pause, before the coroutine runs, so a delayed save still records
    // the moment the user left.
    val timeInMillis = Calendar.getInstance().timeInMillis
    if (!viewModel.accountManager.session.isLoggedIn()) {
      return
    }
    viewModel.launch {
      viewModel.saveLastVisit(timeInMillis)
    }
  }
}
