/*
 * Reacts to the group name view model's live data. Kind 0 watches the creation result, and kind 1
 * watches the blocked flag, which locks the name field and Next.
 */
package groupname

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import databinding.ActivityGroupNameBinding

/**
 * 0: the group was created (the new channel opens and the screen ends with its id) or failed (shown);
 * 1: the input is blocked while the request runs.
 */
class GroupNameObserver(private val activity: GroupNameActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A value that is neither a channel nor an error is ignored.
            0 -> when (value) {
                is ChannelResponse -> {
                    activity.startActivity(Intent(activity, GroupChannelActivity::class.java).putExtra("channelId", value.id))
                    // The channel id returned here tells the member picker that the group was
                    // created, so the picker closes itself.
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("channelId", value.id))
                    activity.finish()
                }
                is Throwable -> Toast.makeText(activity, value.message ?: value.javaClass.simpleName, Toast.LENGTH_LONG).show()
            }
            else -> {
                val binding = activity.bindingDelegate.w(activity, GroupNameActivity.delegatedProperties[0]) as ActivityGroupNameBinding
                // Null or any other non-true value counts as unblocked. Next then comes back only
                // if the name field is not blank.
                val blocked = value == true
                binding.groupNameEt.isEnabled = !blocked
                binding.btnNext.isEnabled = !blocked && binding.groupNameEt.text.isNotBlank()
            }
        }
    }
}
