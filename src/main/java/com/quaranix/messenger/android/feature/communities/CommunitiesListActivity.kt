/*
 * Lists communities in a tabbed pager that cannot be swiped, with one tab per CommunityLocalType
 * value, under a toolbar whose title comes from the translations repository. Launch extras can
 * preselect the invitations tab or the all tab.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import android.view.View
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityCommunitiesListBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import communities.CommunitiesPagerAdapter
import delegates.viewBinding
import javax.inject.Inject
import translations.TranslationsRepository

class CommunitiesListActivity : HiltBaseActivity(4) {

  @Inject lateinit var translationsRepository: TranslationsRepository

  private val pagerAdapter by lazy {
    // Built on first use, which happens in onCreate; the cast throws if SwitchingAction yields
    // anything other than a CommunitiesPagerAdapter.
    app.paging.SwitchingAction(this, 13).invoke() as CommunitiesPagerAdapter
  }

  private val binding by viewBinding(ActivityCommunitiesListBinding::bind)
  val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setSupportActionBar(toolbarBinding.toolbar)

    supportActionBar?.setCustomView(null)

    // The cast needs the toolbar's direct parent to be an AppBarLayout; the flags let the toolbar
    // scroll away with the content and come back on any downward scroll.
    val layoutParams = toolbarBinding.toolbar.layoutParams as AppBarLayout.LayoutParams
    layoutParams.scrollFlags =
      AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS

    translationsRepository.text(R.string.menu_communities).observe(this) { value ->
      toolbarBinding.toolbar.title = value
    }

    with(toolbarBinding) {
      backButton.setOnClickListener {
        finish()
      }

      searchButton.visibility = View.VISIBLE
      searchButton.setColorFilter(searchButton.context.getColor(R.color.coyoOnSurface70))
      searchButton.setOnClickListener {
        onSearchRequested()
      }
    }

    with(binding) {
      viewPager.adapter = pagerAdapter
      // Swiping is off, so the tabs are the only way to change page.
      viewPager.isUserInputEnabled = false
      tabLayout.setSelectedTabIndicatorColor(tabLayout.context.getColor(R.color.coyoOnSurface70))
      tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
      tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
      // Tab titles are enum names taken by position, so the adapter's page order must follow
      // CommunityLocalType's ordinal order; a page beyond the last enum value would index out of
      // range.
      TabLayoutMediator(tabLayout, viewPager) { tab, position ->
        tab.text = CommunityLocalType.values()[position].name
      }.attach()
    }

    if (intent.getBooleanExtra("showInviteList", false)) {
      binding.tabLayout.getTabAt(CommunityLocalType.INVITATIONS.ordinal)?.select()
    }

    // This check runs after the invitations extra, so when both extras are true the ALL tab ends
    // up selected.
    if (intent.getBooleanExtra("showAllList", false)) {
      binding.tabLayout.getTabAt(CommunityLocalType.ALL.ordinal)?.select()
    }

    mixpanelManager.trackScreen("Community List")
  }
}
