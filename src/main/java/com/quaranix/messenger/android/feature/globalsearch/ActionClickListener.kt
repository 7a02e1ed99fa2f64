package com.quaranix.messenger.android.feature.globalsearch

import android.view.View
import com.quaranix.messenger.android.databinding.ActivityHomeBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import fab.FabClickListener

/**
 * Click listener of the home screen's views. Kind 6, the floating action button: the active tab,
 * or its visible page, that handles the button gets the click.
 */
class ActionClickListener(
    private val kind: Int,
    private val binding: ActivityHomeBinding,
    private val activity: HomeActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 6) return
        val active = activity.activeFragment
        val target = active as? FabClickListener
            ?: active.childFragmentManager.fragments.firstOrNull { it.isVisible && it is FabClickListener }
                as FabClickListener?
        target?.onFabClicked()
    }
}
