/*
 * Lets the keyboard's done key submit the group name, under the same guard as the Next button.
 */
package groupname

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import databinding.ActivityGroupNameBinding

/** The keyboard's done key submits the name once Next is enabled. */
class GroupNameEditorActionListener(
    private val activity: GroupNameActivity,
    private val binding: ActivityGroupNameBinding,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions, or a disabled Next, return false and fall through to the default
        // handling.
        if (actionId != EditorInfo.IME_ACTION_DONE || !binding.btnNext.isEnabled) return false
        activity.submitGroupName()
        return true
    }
}
