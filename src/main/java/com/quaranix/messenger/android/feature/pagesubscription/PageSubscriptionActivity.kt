/*
 * Shows a list of pages as three tabs in a pager, with tab titles taken from the translations
 * repository. The toolbar binding is installed as the action bar and is given scroll behaviour, a
 * translated title, a back button and a close button. The pager gets its adapter before
 * TabLayoutMediator.attach, which needs an adapter to build the tabs. Swiping is turned off, so
 * pages change only through the tabs.
 */
package com.quaranix.messenger.android.feature.pagesubscription

import android.os.Bundle
import androidx.core.view.isVisible
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityPageSubscriptionBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pagesubscription.PageSubscriptionPagerAdapter
import translation.TranslationsRepository
import viewbinding.lazyViewBinding

@AndroidEntryPoint
class PageSubscriptionActivity : HiltBaseActivity(6) {

    /**
     * The adapter is built on first access by invoking SwitchingAction and casting the result, so
     * any other result type throws ClassCastException at that point.
     */
    private val pagerAdapter by lazy { app.paging.SwitchingAction(this, 15).invoke() as PageSubscriptionPagerAdapter }

    private val binding by lazyViewBinding(ActivityPageSubscriptionBinding::bind)

    private val toolbarBinding by lazyViewBinding(ViewDetailScreenToolbarBinding::bind)

    @Inject lateinit var translationRepo: TranslationsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setCustomView(null)

        // When this extra is true, the second tab opens first; when it is missing, the default
        // false leaves the pager on position 0.
        val initialPage = intent.getBooleanExtra("show_all_pages_first", false)
        toolbarBinding.run {
            setSupportActionBar(appBar)
            with(appBar.layoutParams as AppBarLayout.LayoutParams) {
                // SCROLL lets the toolbar scroll away with the content, and ENTER_ALWAYS brings it
                // back as soon as the user scrolls back up.
                scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
            titleView.text = translationRepo.t(R.string.all_pages_title)
            backButton.setOnClickListener {
                // Going through the dispatcher lets any registered back callbacks run, while the
                // action button below finishes the screen directly.
                onBackPressedDispatcher.onBackPressed()
            }
            with(actionButton) {
                isVisible = true
                setColorFilter(context.getColor(R.color.colorWhite100))
                setOnClickListener {
                    finish()
                }
            }
            binding.run {
                pager.adapter = pagerAdapter
                // With user input disabled on the pager, tab clicks handled by the mediator are
                // the only way to change pages.
                pager.isUserInputEnabled = false

                tabs.setSelectedTabIndicatorColor(tabs.context.getColor(R.color.colorWhite100))
                tabs.tabGravity = TabLayout.GRAVITY_CENTER
                tabs.tabMode = TabLayout.MODE_SCROLLABLE

                // Setting the current item before attach lets the mediator select the matching tab
                // when it syncs with the pager.
                if (initialPage) {
                    binding.pager.currentItem = 1
                }
                TabLayoutMediator(
                    tabs,
                    pager
                ) { tab, position ->
                    tab.text =
                        when (position) {
                            // Each of positions 0, 1 and 2 maps to its own translated label.
                            0 -> {
                                translationRepo.t(R.string.all_pages)
                            }

                            1 -> {
                                translationRepo.t(R.string.pages_to_which_you_have_subscribed)
                            }

                            2 -> {
                                translationRepo.t(R.string.pages_with_unreaded_posts)
                            }

                            else -> {
                                TODO()
                            }
                        }
                }.attach()
            }
            // The "Page List" event is sent on every onCreate, so a recreated activity tracks it
            // again.
            mixpanelManager.track("Page List")
        }
    }
}
