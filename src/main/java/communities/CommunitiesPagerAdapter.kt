package communities

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/**
 * One CommunitiesFragment per CommunityLocalType, in enum order, so that tab i is titled by the
 * constant at i.
 */
class CommunitiesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = CommunityLocalType.values().size

    override fun createFragment(position: Int): Fragment =
        CommunitiesFragment().apply {
            arguments = bundleOf(CommunitiesViewModel.ARG_LOCAL_TYPE to CommunityLocalType.values()[position].name)
        }
}
