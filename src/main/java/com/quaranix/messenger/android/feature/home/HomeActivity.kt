/*
 * Builds the home screen's bottom-tab navigation. onCreate first decides which tabs exist from
 * feature flags and view model values. It then reuses each fragment the FragmentManager restored
 * under a fixed tag, or creates and adds a new one, all in one container with only one left
 * visible. Tab switches hide the active fragment and show another, and activeFragment is the
 * record of what is on screen that back handling, toolbar visibility and state restore read.
 * Intents carrying a notification, an external item or a tab index become a pendingAction or a tab
 * selection, and onResume replays the current intent before running and clearing that action.
 */
package com.quaranix.messenger.android.feature.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.distinctUntilChanged
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityHomeBinding
import com.quaranix.messenger.android.databinding.ViewHomeToolbarBinding
import com.quaranix.messenger.android.feature.globalsearch.ActionClickListener
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchFragment
import com.quaranix.messenger.android.feature.home.channellist.ChannelListFragment
import com.quaranix.messenger.android.feature.home.contactlist.HomeContactsListFragment
import com.quaranix.messenger.android.feature.home.dashboard.DashboardFragment
import com.quaranix.messenger.android.feature.home.menunavigations.MenuNavigationsFragment
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import compat.CommitAction
import config.HomeConfig
import core.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import home.ActivityViewModel
import home.BottomBarUpdater
import home.NavigationHost
import home.NavigationListener
import home.NewsItemAction
import home.SelectionModeCallbacks
import home.TabBarVisibilityUpdater
import home.TabItem
import home.TabType
import home.ToolbarUpdater
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import manager.HomeManager
import app.data.model.WikiArticleWidgetEntity
import repository.HomeRepository
import selection.SelectionMode
import ui.ActivityHelper
import util.dpToPx
import viewbinding.inflateBinding

/**
 * Hosts the bottom navigation tabs and switches between their fragments.
 */
@AndroidEntryPoint
class HomeActivity : HiltBaseActivity(20), NavigationHost, SelectionModeCallbacks {

	// --- Binding & Toolbar ---
	val binding by inflateBinding(ActivityHomeBinding::bind)
	val toolbarBinding by inflateBinding(ViewHomeToolbarBinding::bind)

	// --- Injected ---
	@Inject
	lateinit var homeRepository: HomeRepository

	@Inject
	lateinit var homeManager: HomeManager

	@Inject
	lateinit var homeConfig: HomeConfig

	// --- Core State ---
	val viewModel: ActivityViewModel by viewModels()
	val snackBarFactory = home.SnackBarFactory()
	val appSettings get() = viewModel.featureManager.appSettings
	/**
	 * Filled by setupTabs in left-to-right bar order, with each entry's fragment set later by
	 * setupFragments; onBackPressed treats the first entry as the home tab.
	 */
	var tabs: ArrayList<TabItem> = ArrayList()
	/**
	 * Set by findOrCreateFragment during setup and by onRestoreInstanceState; onBackPressed,
	 * switchFragment and updateBottomViewsVisibility read it without an initialization check, so
	 * it must be set before they run or lateinit throws.
	 */
	lateinit var activeFragment: BaseFragment
	/**
	 * Holds at most one news item action built from an intent; a later intent replaces an earlier
	 * one, and onResume runs it once and then clears it.
	 */
	var pendingAction: Runnable? = null
	lateinit var activityHelper: ActivityHelper

	/**
	 * Captured as the activity's support fragment manager; every tab transaction in this class
	 * goes through it.
	 */
	val homeFragmentManager: FragmentManager = supportFragmentManager

    // --- Tab Setup Helpers ---
    private inner class TabSetup {
		/** Builds the tab list, then creates each tab's fragment and menu item. */
        fun setup() {
			// setupTabs must run first because setupFragments iterates the list it fills, adding
			// one menu item per tab in the same order.
			setupTabs()
            setupFragments()
        }

        /** Initializes all tab fragments and adds them to the bottom navigation view. */
        private fun setupFragments() {
            // Each tab's fragment is looked up by a fixed tag, so after recreation the restored
            // instance is reused instead of a duplicate being added to the container.
            for (tab in tabs) {
                when (tab.type) {
					TabType.FEEDS -> {
						// handleNotificationIntent only stores pendingAction here; the action runs
						// later in onResume, once all tab fragments exist.
						tab.fragment = findOrCreateFragment(
							tag = "tag_feeds_container_fragment",
							defaultFragment = { FeedsContainerFragment() }
						)
						// Handle intents after the fragment is created
						handleNotificationIntent(intent)
					}
                    TabType.CHANNELS -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_channels_fragment",
							defaultFragment = { ChannelListFragment() }
						)
                    }
                    TabType.GLOBAL_SEARCH -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_global_search_fragment",
							defaultFragment = { GlobalSearchFragment() }
						)
                    }
                    TabType.CONTACTS -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_contacts_fragment",
							defaultFragment = { HomeContactsListFragment() }
						)
                    }
					TabType.MORE -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_menu_navigations_fragment",
							defaultFragment = { MenuNavigationsFragment() }
						)
					}
					TabType.TIMELINE -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_timeline_fragment",
							defaultFragment = { TimelineFragment() }
						) { fragment ->
							// Only set arguments for newly created fragments
							fragment.arguments = Bundle().apply {
								// The permission flag is read from the session once, when the
								// fragment is created; a restored timeline fragment keeps the
								// arguments it was saved with.
								putBoolean("createTimelineItemPermission",
									viewModel.featureManager.session.permissions.contains("CREATE_TIMELINE_ITEM"))
							}
						}
					}
                    // setupTabs adds either HOME (engage app) or FEEDS, never both, so the
                    // notification intent is read at most once per setup.
                    TabType.HOME -> {
						tab.fragment = findOrCreateFragment(
							tag = "tag_home_fragment",
							defaultFragment = { DashboardFragment() }
						)
						// Handle intents after the fragment is created
						handleNotificationIntent(intent)
                    }
						else -> {}
                }
                // The menu item id is the tab type's index, the same id used by selectedItemId,
                // badges and onRestoreInstanceState; the empty title leaves only the icon.
                binding.bottomNavigationView.menu.add(Menu.NONE, tab.type.index, Menu.NONE, "").setIcon(tab.iconResId)
            }
        }

        private inline fun <reified T : BaseFragment> findOrCreateFragment(
            tag: String,
            defaultFragment: () -> T,
            argument: (fragment: T) -> Unit = {}
        ): T {
            // A fragment found by tag was restored by the FragmentManager, so it is reused as is:
            // the argument lambda and showFragment run only for a newly created instance, and a
            // reused one becomes activeFragment here only if it was restored visible.
            val fragment = homeFragmentManager.findFragmentByTag(tag)?.also {
                if (!it.isHidden && it is BaseFragment) activeFragment = it
            } ?: defaultFragment().also {
                argument(it)
                // The first created fragment becomes the active one and stays visible
                val yourTag = if (this@HomeActivity::activeFragment.isInitialized) {
                    null
                } else {
                    activeFragment = it
                    tag
                }
                // With yourTag null, showFragment adds the fragment hidden, so only the first
                // newly created fragment stays visible; example: tabs HOME, TIMELINE, MORE with no
                // saved state give HOME active and visible, and the other two added hidden.
                showFragment(it, yourTag, tag)
            }
            // Because T is reified the cast is checked, so a fragment of another class found under
            // this tag throws ClassCastException here.
            return fragment as T
        }
    }

	/** Updates selection mode finished callback */
    override fun onSelectionModeFinished(mode: SelectionMode) {
        // Shows the action button again and re-enables every bottom menu item that
        // onSelectionModeStarted disabled, so tabs can be switched again.
        binding.fab.show()
		val menu = binding.bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = true
        }

        launch {
            delay(50)
        }
    }

	/** Updates selection mode started callback */
    override fun onSelectionModeStarted(mode: SelectionMode) {
        // While a selection is active the action button is hidden and every tab item is disabled,
        // so the visible fragment cannot change mid-selection.
        binding.fab.hide()
		val menu = binding.bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = false
        }

        launch {
            delay(50)
        }
    }

    /** Lets the active fragment handle back first, then falls back to the first tab. */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // A true result means the fragment consumed back. Otherwise, on the first tab the
        // activity's default back handling runs, and on any other tab the first tab is shown.
        if (!activeFragment.handleBackPress()) {
            // With an empty tab list nothing happens; setupTabs always adds MORE, so after setup
            // the list is never empty.
            val homeTab = tabs.firstOrNull()
            homeTab?.let {
                val fragment = it.fragment
                if (fragment != null) {
                    if (activeFragment == fragment) {
                        super.onBackPressed()
                    } else {
                        switchFragment(fragment)
                        // switchFragment does not touch the bar, so the first tab's item is
                        // checked here to match the fragment now shown.
                        binding.bottomNavigationView.menu.findItem(it.type.index).isChecked = true
                    }
                }
            }
        }
    }

	/** Updates activity create callback */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

		viewModel.initTranslations(resources) { }
		activityHelper = ActivityHelper(this, WeakReference(this))

		// Toolbar & TabBar
        val toolbar2 = toolbarBinding.homeFragmentToolbar
        setSupportActionBar(toolbar2)
        toolbar2.overflowIcon?.setTint(getColor(R.color.md_black_1000))
        supportActionBar?.title = null

        // Determine which tabs should be visible on the bottom bar
        TabSetup().setup()

		val safeBinding = binding
		// The checked state is listed first because ColorStateList takes the first entry whose
		// states match, and the empty state set matches every item.
		safeBinding.bottomNavigationView.itemIconTintList = ColorStateList(
			arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
			intArrayOf(getColor(R.color.home_tab_icon_checked), getColor(R.color.home_tab_icon_unchecked))
		)
		safeBinding.bottomNavigationView.setOnItemReselectedListener(NavigationListener(this))
		val lifecycle = this@HomeActivity

		// Each ToolbarUpdater gets the binding and an integer that chooses its case, and each
		// observer is tied to this activity's lifecycle.
		viewModel.searchText.observe(lifecycle, ToolbarUpdater(safeBinding, 0))
		viewModel.searchQuery.observe(lifecycle, ToolbarUpdater(safeBinding, 1))
		viewModel.selectedContacts.observe(lifecycle, ToolbarUpdater(safeBinding, 2))
		viewModel.searchBarHint.observe(lifecycle, ToolbarUpdater(safeBinding, 3))
		viewModel.isActionToolbarBinded.observe(lifecycle, ToolbarUpdater(safeBinding, 4))

		safeBinding.fab.apply {
			// The action button starts invisible; onSelectionModeStarted and
			// onSelectionModeFinished hide and show it later.
			visibility = View.INVISIBLE
			setOnClickListener(ActionClickListener(6, safeBinding, this@HomeActivity))
		}

		safeBinding.bottomNavigationView.apply {
			viewModel.showFeedsTab.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 0))
			viewModel.showChatTab.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 1))
			viewModel.navigationState.tabBarVisibilityLiveData.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 2))
			viewModel.showChannelsTab.observe(this@HomeActivity, TabBarVisibilityUpdater(this@HomeActivity, safeBinding, 1))
			viewModel.showSearchTab.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 4))
			viewModel.showContactsTab.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 5))
			viewModel.showMore.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 6))
			// distinctUntilChanged passes a value on only when it differs from the previous one,
			// so repeated equal emissions do not re-run this updater.
			viewModel.showHome.distinctUntilChanged().observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 7))
			viewModel.expiredCredentials.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 8))
			viewModel.repository.observe(viewModel.storage.currentUserId)
				.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 9))

			// Runs after setup because it reads activeFragment, which findOrCreateFragment has set
			// by now.
			updateBottomViewsVisibility()
			// Only on a fresh start; after recreation, onRestoreInstanceState selects the saved
			// tab instead.
			if (savedInstanceState == null) {
				// Selects the bar item matching the visible fragment's tag, so the bar agrees with
				// what setup showed; these literal ids select an item only if they equal the index
				// of a tab added to the menu. Example: an engage app that leads with HOME shows
				// tag_home_fragment and selects 106.
				if (this@HomeActivity::activeFragment.isInitialized) {
					// Menu item ids of the tabs
					selectedItemId = when (activeFragment.tag) {
						"tag_home_fragment" -> 106
						"tag_channels_fragment" -> 101
						"tag_feeds_container_fragment" -> 100
						"tag_contacts_fragment" -> 103
						"tag_timeline_fragment" -> 105
						"tag_global_search_fragment" -> 102
						else -> 104
					}
				}
			}
			viewModel.unreadChats.observe(this@HomeActivity, BottomBarUpdater(this@HomeActivity, 10))
			// The selection listener is attached only after the initial selectedItemId is set
			// above, so that selection does not go through NavigationListener.
			setOnItemSelectedListener(NavigationListener(this@HomeActivity))
		}

        // Ask for push notification permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // Requests POST_NOTIFICATIONS only on Android 13 and later, where it is a runtime
            // permission, and only if it is not yet granted.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

	/** Handles new intent callback for deep linking and navigation. */
    override fun onNewIntent(intent: Intent) {
        // Order matters: the notification and external handlers each overwrite pendingAction, so
        // if both extras are present the external item wins.
        super.onNewIntent(intent)

		// Handle notification intent
		handleNotificationIntent(intent)

        // Handle external intent
        handleExternalIntent(intent)

        // Handle tab selection
        handleTabSelectIntent(intent)

        // Handle deep links
        handleDeepLinkIntent()

        // When onResume passes the activity's own intent here, removing the tab extra keeps each
        // later resume from selecting that tab again.
        intent.removeExtra("key_tab_to_select")
    }

    /**
     * Each call with true starts a new endless one-second rotation around the indicator's centre,
     * with each pivot at 0.5 of the view's own size; false hides the indicator and stops the
     * animation.
     */
    fun setToolbarLoading(isLoading: Boolean) {
        val loadingIndicator = toolbarBinding.homeFragmentToolbarLoadingIndicator
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (isLoading) {
            val rotation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
            }
            loadingIndicator.startAnimation(rotation)
        } else {
            loadingIndicator.clearAnimation()
        }
    }

    /**
     * getOrCreateBadge reuses an existing badge for the same item, so repeated enable calls only
     * reapply the offsets of 2 dp and -1 dp.
     */
    fun updateTabBadge(tab: TabType, enabled: Boolean) {
        val tabId = tab.index
        val horizontalOffset = dpToPx(2)
        val verticalOffset = dpToPx(-1)

        val bottomNav = binding.bottomNavigationView
        if (enabled) {
            val badgeDrawable = bottomNav.getOrCreateBadge(tabId)
            badgeDrawable.horizontalOffset = horizontalOffset
            badgeDrawable.verticalOffset = verticalOffset
        } else { bottomNav.removeBadge(tabId) }
    }

    /**
     * Updates the visibility of the two toolbar views depending on the default tab and the active fragment.
     */
    fun updateBottomViewsVisibility() {
		// For application ids with the messenger prefix the title always shows and the logo stays
		// hidden, whatever fragment is active.
		val isMessengerApp = buildVariantProvider.variantApplicationId.startsWith("com.quaranix.messenger.android")
		// The stored selected tab decides which fragment swaps the title for the logo:
		// TimelineFragment for TIMELINE, DashboardFragment otherwise. Example: a non-messenger app
		// with TIMELINE stored and TimelineFragment active gets title GONE and logo VISIBLE.
		when (storage.selectedTab) {
            "TIMELINE" -> {
				toolbarBinding.homeFragmentToolbarTitle.visibility =
					if (!isMessengerApp && activeFragment is TimelineFragment) View.GONE else View.VISIBLE
			  	toolbarBinding.homeFragmentToolbarLogo.visibility =
					if (!isMessengerApp && activeFragment is TimelineFragment) View.VISIBLE else View.GONE
            }
			else -> {
				toolbarBinding.homeFragmentToolbarTitle.visibility =
					if (!isMessengerApp && activeFragment is DashboardFragment) View.GONE else View.VISIBLE
				toolbarBinding.homeFragmentToolbarLogo.visibility =
					if (!isMessengerApp && activeFragment is DashboardFragment) View.VISIBLE else View.GONE
			}
        }
    }

	/** Triggers a refresh in the view model when the home flag is set. */
	fun refreshIfEnabled() {
		// A null value, when nothing has been emitted yet, counts as off.
		if (viewModel.showHome.value == true) {
			viewModel.refresh()
		}
	}

	/**
	 * Hides the active fragment and shows the given one.
	 */
	fun switchFragment(fragment: BaseFragment) {
		// Returning early for the already active fragment avoids a hide and show of the same
		// fragment and a commit callback whose previous and next fragments are identical.
		if (activeFragment == fragment) {
			return
		}
		// The outgoing fragment is captured before the transaction and passed with the new one to
		// the commit callback; this method never reassigns activeFragment itself.
		val previousFragment = activeFragment
		homeFragmentManager.beginTransaction().apply {
			setCustomAnimations(R.anim.home_tab_fade_in, R.anim.home_tab_fade_out)
			hide(activeFragment)
			show(fragment)
			// commit is asynchronous, so this callback runs when the transaction is executed, not
			// when switchFragment returns.
			runOnCommit(CommitAction(14, this@HomeActivity, fragment, previousFragment))
		}.commit()
	}

    /**
     * Handle notification intent to open the news item it carries
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            // Only intents marked fromNotification that carry a serializable news item are used;
            // the marker is removed only when an item is found, so a marker without an item stays
            // and is checked again on the next replay.
            if (bundle != null && bundle.containsKey("fromNotification")) {
                @Suppress("DEPRECATION")
                val newsItem = intent.extras?.getSerializable("newsItem") as? WikiArticleWidgetEntity
                if (newsItem != null) {
                    pendingAction = NewsItemAction(this, newsItem, 1)
                    intent.removeExtra("fromNotification")
                }
            }
        }
    }

    /**
     * Opens the stored deep link if it belongs to the selected tenant, then clears it.
	 */
    private fun handleDeepLinkIntent() {
        val stringDeepLink = storage.deepLink
		// An empty string means no pending link.
		if (stringDeepLink.isNotEmpty()) {
			val uri = Uri.parse(stringDeepLink)
			// Example: a stored link whose host equals the selected tenant domain is opened; a
			// link for any other host is dropped, because the clear below runs either way.
			if (storage.selectedTenantDomain == uri.host) {
				urlNavigator.navigate(uri.toString())
			}
			storage.deepLink = ""
		}
    }

    /**
     * Handle external intents carrying a news item
	 *
	 * @param intent The Intent object containing the external data.
	 */
    private fun handleExternalIntent(intent: Intent) {
        val bundle = intent.extras
        // Same pattern as handleNotificationIntent, but keyed on fromExternal and building the
        // action with a different mode argument.
        if (bundle != null && bundle.containsKey("fromExternal")) {
			@Suppress("DEPRECATION")
			val newsItem = intent.extras?.getSerializable("newsItem") as? WikiArticleWidgetEntity
			if (newsItem != null) {
				pendingAction = NewsItemAction(this, newsItem, 0)
				intent.removeExtra("fromExternal")
			}
        }
    }

	/**
	 * Handles the intent that selects which tab to show (BottomBar Item).
	 *
	 * @param intent The Intent object containing the tab selection data (e.g., which tab to launch).
	 */
    private fun handleTabSelectIntent(intent: Intent) {
        // The default of -1 means no tab was requested; any non-negative value reveals the bottom
        // bar, even a value such as 3 that no branch below handles.
        val indexToShow = intent.getIntExtra("key_tab_to_select", -1)
        if (indexToShow > -1) {
			binding.bottomNavigationView.visibility = View.VISIBLE
        }

		// Menu item ids of the tabs
		when (indexToShow) {
			// Intent indexes 0, 1, 2 and 4 map to menu ids 100, 101, 102 and 104; the first three
			// select only when their tab is enabled, and 4 always selects.
			0 -> {
				if (viewModel.showFeeds) {
					binding.bottomNavigationView.selectedItemId = 100
				}
			}
			1 -> {
				if (viewModel.showChannels) {
					binding.bottomNavigationView.selectedItemId = 101
				}
			}
			2 -> {
				if (viewModel.showSearch) {
					binding.bottomNavigationView.selectedItemId = 102
				}
			}
			4 -> {
				binding.bottomNavigationView.selectedItemId = 104
			}
		}
    }

    /**
     * Builds the list in bar order, with MORE always last and always present. Example: an engage
     * app storing TIMELINE, with timeline, channels and contacts enabled, gives TIMELINE, HOME,
     * CHANNELS, CONTACTS, MORE.
     */
    private fun setupTabs() {
        val tabList = ArrayList<TabItem>()
        val timelineTab = TabType.TIMELINE
        val feedsTab = TabType.HOME
        val features = viewModel.featureManager
        // engage app
        if (features.isEngageApp()) {
            // In the engage app the timeline tab leads only when TIMELINE is stored; otherwise
            // HOME leads, which makes it the tab onBackPressed returns to.
            if (viewModel.storage.selectedTab == "TIMELINE") {
				if (features.isTimelineEnabled()) {
                    tabList.add(TabItem(timelineTab, R.drawable.ic_tab_bar_start_chat))
                }
                tabList.add(TabItem(feedsTab, R.drawable.ic_tab_bar_star))
            } else {
				tabList.add(TabItem(feedsTab, R.drawable.ic_tab_bar_star))
				if (features.isTimelineEnabled()) {
					tabList.add(TabItem(timelineTab, R.drawable.ic_tab_bar_start_chat))
                }
            }
		} else if (viewModel.showFeeds) {
			tabList.add(TabItem(TabType.FEEDS, R.drawable.ic_tab_bar_star))
		}
        if (viewModel.showChannels) {
            tabList.add(TabItem(TabType.CHANNELS, R.drawable.ic_tab_bar_channels))
        }
        // Global search is left out of the engage app even when showSearch is true.
        if (viewModel.showSearch && !features.isEngageApp()) {
            tabList.add(TabItem(TabType.GLOBAL_SEARCH, R.drawable.ic_search_tab_bar))
        }
        if (viewModel.showContacts) {
            tabList.add(TabItem(TabType.CONTACTS, R.drawable.ic_tab_bar_contacts))
        }
        tabList.add(TabItem(TabType.MORE, R.drawable.ic_tab_bar_more))
        tabs = tabList
    }

	/**
	 * Adds the fragment to the container and hides it unless it is the one to show.
	 */
	fun showFragment(fragment: BaseFragment, yourTag: String?, newTag: String) {
		val onCommit = CommitAction(15, yourTag, newTag, fragment)
        val transaction = homeFragmentManager.beginTransaction().apply {
            // All tab fragments share one container and stay added; tabs switch by hide and show
            // rather than replace, so each fragment keeps its state in memory.
            add(binding.chatFragmentContainer.id, fragment, newTag)
            // The fragment stays visible only when the tag to show equals its own;
            // findOrCreateFragment passes null for every new fragment but the first, so those are
            // hidden.
            if (yourTag != newTag) hide(fragment)
            runOnCommit(onCommit)
        }
        transaction.commit()
    }

	override fun onResume() {
		super.onResume()
		// Replays the activity's current intent through the same handlers on every resume; the
		// handlers remove most extras they consume so later resumes do not repeat them.
		if (intent != null) {
			onNewIntent(intent)
		}
		// Runs after the replay, so an action set by that replay or during setup runs now, exactly
		// once.
		pendingAction?.run()
		pendingAction = null
		val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
		// Only logs whether touch exploration is active; nothing else in this class depends on the
		// result.
		if (manager.isEnabled && manager.isTouchExplorationEnabled) {
			AppLogger.log("TalkBack Feature is Active")
		} else {
			AppLogger.log("TalkBack Feature is not Active")
		}
		viewModel.analytics.trackScreen("Landing")
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The checked menu id equals a TabType index, which onRestoreInstanceState uses to find
		// the matching tab.
		outState.putInt("current-tab", binding.bottomNavigationView.selectedItemId)
		super.onSaveInstanceState(outState)
	}

	override fun  onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// Restore the state here
		val selectedItemId = savedInstanceState.getInt("current-tab")
		binding.bottomNavigationView.selectedItemId = selectedItemId
		// Finds the tab whose type index equals the saved menu id; if none matches, for example
		// when the flags no longer enable that tab, activeFragment keeps the value set during
		// setup.
		val tabTag = tabs.firstOrNull { it.type.index == selectedItemId }
		val fragment = tabTag?.fragment
		if (fragment != null) activeFragment = fragment
	}
}
