/*
 * Binds one community into the details screen. Texts and click handlers are set from the
 * community's subscribed and member flags, so calling this again after a change replaces every
 * handler. Join is the one action run here, in the view model's scope; the others go straight to
 * the listener.
 */
package communities

import android.view.View
import app.data.model.Community
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityCommunityDetailsBinding
import kotlinx.coroutines.launch

/**
 * Shows [community] in the details screen's views and sends their taps to [listener]; joining
 * goes through [viewModel] first and tells the listener the joined community.
 */
fun ActivityCommunityDetailsBinding.show(community: Community, listener: CommunityItemListener, viewModel: CommunityDetailsViewModel) {
    name.text = community.displayName
    // A null description shows as empty text.
    description.text = community.description.orEmpty()
    members.text = community.memberCount.toString()
    follow.setText(if (community.subscribed) R.string.community_unfollow else R.string.community_follow)
    follow.setOnClickListener { listener.onCommunityFollowToggled(community) }
    if (community.isMember()) {
        membership.setText(R.string.community_leave)
        membership.setOnClickListener { listener.onCommunityDeleted(community) }
        openChat.visibility = View.VISIBLE
        openChat.setOnClickListener { listener.onCommunityOpened(community) }
    } else {
        membership.setText(R.string.community_join)
        membership.setOnClickListener {
            // Launched in the view model's scope, so the join continues past this click. A failed
            // join yields null, and the listener is not called.
            viewModel.launch { viewModel.join(community)?.let { listener.onCommunityJoined(it) } }
        }
        // Set on every bind, since a reused binding may have shown the button for a member
        // earlier.
        openChat.visibility = View.GONE
    }
}
