package groupname

import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppGraph
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import images.ImageLoader
import members.MembersAdapter
import toolbar.ToolbarHelper

/** The screen's parts, built on first use: 0 the members' adapter, 1 the toolbar helper, 2 the list's layout. */
class GroupNameLazyValue(private val activity: GroupNameActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> MembersAdapter((activity.viewModelLazy.value as GroupNameViewModel).members)
        1 -> ToolbarHelper()
        else -> LinearLayoutManager(activity)
    }
}
