package actions

import android.view.View
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity

/** Clicks of a screen's buttons; 25: the group name screen's Next. */
class ViewClickListener(private val kind: Int, private val owner: Any, private val binding: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 25) (owner as GroupNameActivity).submitGroupName()
    }
}
