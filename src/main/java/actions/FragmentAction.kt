package actions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import events.Participant

/** A fragment's item actions; kind 12: a tapped participant of an event opens their profile. */
class FragmentAction(val fragment: Fragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (kind == 12 && item is Participant) {
            fragment.startActivity(Intent(fragment.requireContext(), ContactDetailsActivity::class.java).putExtra("contactId", item.userId))
        }
    }
}
