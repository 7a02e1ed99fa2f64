package app.share

import androidx.compose.runtime.Composer
import app.share.ui.ShareContent
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity
import composeutil.ComposeHelpers

/**
 * A route of the share screen's graph (kind 0 `share_message`, 1 `select_target`): the message
 * with its targets; cancel and done close the screen.
 */
class ShareMessageRoute(val kind: Int, val activity: ShareItemActivity, val navController: m4.w_2) :
    (Any?, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, entry: Any?, composer: Composer, changed: Int) = ComposeHelpers.call(composer) {
        ShareContent(activity.viewModel, activity::finish, activity::finish, {})
    }
}
