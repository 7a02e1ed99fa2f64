package compat

import com.quaranix.messenger.android.feature.home.HomeActivity
import core.BaseFragment
import timber.log.Timber

/**
 * Runs after a home tab transaction is committed. Kind 14 (activity, shown fragment, previous
 * fragment): the shown fragment becomes the active one and the toolbar follows it. Kind 15
 * (tag to show, added tag, fragment): the added fragment is logged.
 */
class CommitAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                val activity = first as HomeActivity
                val fragment = second as BaseFragment
                activity.activeFragment = fragment
                activity.updateBottomViewsVisibility()
                Timber.d("Tab switched from %s to %s", (third as BaseFragment?)?.tag, fragment.tag)
            }
            else -> {
                val fragment = third as BaseFragment
                Timber.d("Tab fragment %s added, shown: %s", second, first == second && fragment.isVisible)
            }
        }
    }
}
