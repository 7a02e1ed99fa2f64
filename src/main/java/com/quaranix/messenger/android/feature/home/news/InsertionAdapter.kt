/*
 * Hosts a pager of feed tabs on the home screen and keeps the host HomeActivity's toolbar title
 * and floating button in step with them. onViewCreated builds feedsTabAdapter from the view
 * model's feed type, sender and a permission flag, and binds it to the pager and tab strip. The
 * view model's feedItems LiveData then fills the tabs, and hasMoreItems toggles the tab strip.
 * onStart must run after onViewCreated because it reads the lateinit adapter: it polls until tabs
 * exist, then sets the title and button. Reselection and the button both act on the current page's
 * child fragment, which is found by its tag.
 */
package com.quaranix.messenger.android.feature.home.news

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.quaranix.messenger.android.databinding.FragmentHomeFeedsBinding
import com.quaranix.messenger.android.feature.BaseFragment
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.model.receive.AppResponse
import dagger.hilt.android.AndroidEntryPoint
import extensions.hideView
import extensions.showView
import fab.FabClickListener
import feeds.FeedsListener
import feeds.FeedsTabAdapter
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import translations.TranslationsRepository
import viewbinding.viewBinding

@AndroidEntryPoint
class InsertionAdapter : BaseFragment() {

    private val binding by viewBinding(FragmentHomeFeedsBinding::bind)
    val viewModel: FeedsViewModel by viewModels()

    @Inject
    lateinit var appResponse: AppResponse

    @Inject
    lateinit var translationsRepository: TranslationsRepository

    @Inject
    lateinit var json: Json

    lateinit var feedsTabAdapter: FeedsTabAdapter
    /**
     * Set only when the attaching context implements FeedsListener; otherwise it stays null.
     */
    private var feedsListener: FeedsListener? = null
    private var outlineProvider: ViewOutlineProvider? = null
    var items: List<Any?> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentHomeFeedsBinding.inflate(inflater, container, false).root

    override fun onAttach(context: Context) {
        if (context is FeedsListener) {
            feedsListener = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.setFragmentResultListener(
            "mixpanel_tracking_data",
            viewLifecycleOwner
        ) { _, _ ->
        }

        // The permission is checked once per view creation, so a later change in permissions
        // reaches the tabs only when the view is rebuilt.
        feedsTabAdapter = FeedsTabAdapter(
            this,
            viewModel.feedType,
            viewModel.senderId,
            viewModel.senderName,
            viewModel.appSettings.store.permissions().contains("CREATE_TIMELINE_ITEM")
        )
        binding.pager.adapter = feedsTabAdapter
        // Each tab shows its item's displayName, or the item's key when displayName is null.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = feedsTabAdapter.getItem(position).displayName ?: feedsTabAdapter.getItem(position).key
        }.attach()

        viewModel.feedItems.observe(viewLifecycleOwner) {
            feedsTabAdapter.setTabs(it)
        }

        // The tab bar shows only when there is more than one page.
        viewModel.hasMoreItems.observe(viewLifecycleOwner) {
            binding.tabs.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The title and button follow the tabs, so they are updated once the feed items have
        // filled the tab adapter (assigned in onViewCreated, before onStart).
        launch {
            waitForTabs()
            updateToolbarTitle()
            updateFloatingButton()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Switch to a neighbouring page and back again so the current page is laid out anew
        if (binding.tabs.tabCount > 1) {
            val currentPage = binding.pager.currentItem
            val pager = binding.pager
            // From page 0 it moves to page 1, and from page 2 it moves to page 1; after 50 ms the
            // pager returns to the stored page.
            pager.currentItem = if (currentPage > 0) currentPage - 1 else currentPage + 1

            pager.postDelayed({ pager.currentItem = currentPage }, 50)
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity is HomeActivity) {
            activity.binding.appBar.apply {
                setLiftOnScroll(true)
                this@InsertionAdapter.outlineProvider?.let { this.outlineProvider = it }
            }
        }
    }

    /**
     * Forwards the reselect to the current page's fragment. The isAdded check keeps the binding
     * from being read while this fragment is detached. Nothing happens if no fragment has the tag,
     * if it is not a BaseFragment, or if it is not added.
     */
    override fun onReselected() {
        if (isAdded) {
            childFragmentManager.findFragmentByTag("f${binding.pager.currentItem}")
                .let { it as? BaseFragment }
                ?.takeIf { it.isAdded }
                ?.onReselected()
        }
    }

    private fun updateToolbarTitle() {
        val activity = activity
        if (activity is HomeActivity) {
            // A single tab takes its title from its key. For timeline, stories and any other key,
            // the title observes a view model LiveData and follows its later values. For homepage,
            // the tab's displayName is used once, and the old title stays if it is null. With zero
            // or several tabs the translated title is used, which also covers tabs that are still
            // empty after waitForTabs stops.
            if (feedsTabAdapter.tabs.size == 1) {
                when (feedsTabAdapter.getItem(0).key) {
                    "timeline" ->
                        viewModel.emptyMessageLiveData.observe(viewLifecycleOwner) {
                            setToolbarTitle(it)
                        }
                    "stories" ->
                        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) {
                            setToolbarTitle(it)
                        }
                    "homepage" -> {
                        feedsTabAdapter.getItem(0).displayName?.let { setToolbarTitle(it) }
                    }
                    else ->
                        viewModel.retryLabelLiveData.observe(viewLifecycleOwner) {
                            setToolbarTitle(it)
                        }
                }
            } else {
                setToolbarTitle(viewModel.translatedTitle)
            }
        }
    }

    /**
     * The title text, its content description and the icon's content description all get the same
     * string, so screen readers announce the title.
     */
    private fun setToolbarTitle(title: String) {
        val activity = activity
        if (activity is HomeActivity) {
            activity.toolbarBinding.title.apply {
                text = title
                contentDescription = title
                activity.toolbarBinding.icon.contentDescription = title
            }
        }
    }

    /**
     * Shows the button only when menu item 100 is checked, the current page's fragment implements
     * FabClickListener, both story permissions are granted and the settings are enabled. Any other
     * fragment that is found hides it. When no fragment has the tag, the button is left as it is.
     */
    private fun updateFloatingButton() {
        val activity = activity
        if (activity is HomeActivity) {
            childFragmentManager.findFragmentByTag("f${binding.pager.currentItem}")
                .let { it as? BaseFragment }
                ?.let { fragment ->
                    val menu = activity.binding.navigation.menu
                    if (menu.findItem(100).isChecked && fragment is FabClickListener) {
                        val appSettings = activity.appSettings
                        val store = appSettings.store
                        if (store.permissions().contains("STORIES_PUBLISH") &&
                            store.permissions().contains("STORIES_WRITE") &&
                            appSettings.isEnabled
                        ) {
                            activity.binding.floatActionButton.showView(100L)
                            // Returns from updateFloatingButton itself, so the hide below is
                            // skipped.
                            return
                        }
                    }
                    activity.binding.floatActionButton.hideView(200L, 2)
                }
        }
    }

    companion object {
        // Waits up to 100 times 50 ms until the activity is attached and the tabs are present
        private suspend fun InsertionAdapter.waitForTabs() {
            var count = 0
            // Runs at most 100 rounds, about 5 seconds, and then returns normally even if the
            // activity is still null or the tabs are still empty.
            while ((activity == null || feedsTabAdapter.tabs.size == 0) && count < 100) {
                delay(50)
                count++
            }
        }
    }
}
