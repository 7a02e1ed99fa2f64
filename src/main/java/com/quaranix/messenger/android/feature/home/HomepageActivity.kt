package com.quaranix.messenger.android.feature.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.activity.hilt.HiltBaseActivity
import app.homepage.HomepageFragment
import com.quaranix.messenger.android.databinding.ActivityHomepageBinding
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import viewbinding.inflateBinding

/**
 * A homepage opened by its id (extra "homepageId"): its title in the toolbar and one
 * HomepageFragment with its widgets (ActionDispatcher kind 22).
 */
class HomepageActivity : HiltBaseActivity(21) {

    @Inject
    lateinit var api: CoyoApiInterface

    val binding by inflateBinding(ActivityHomepageBinding::bind)
    var homepageFragment: HomepageFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A recreated activity keeps the fragment the manager restored.
        homepageFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as HomepageFragment?
        val homepageId = intent.getStringExtra("homepageId") ?: return
        if (homepageFragment != null) return
        lifecycleScope.launch {
            try {
                val response = api.getSender(homepageId)
                val homepage = response.body()
                if (response.isSuccessful && homepage != null) {
                    showHomepage(homepage)
                }
            } catch (e: Exception) {
                Timber.w(e, "Homepage %s could not be loaded", homepageId)
            }
        }
    }

    /** The homepage's title in the toolbar and its fragment in the container (app.dispatch.ActionDispatcher kind 22). */
    private fun showHomepage(homepage: SenderItemResponse) {
        app.dispatch.ActionDispatcher(this, 22).invoke(homepage)
    }

    companion object {
        const val FRAGMENT_TAG = "tag_home_page_container_fragment"
    }
}
