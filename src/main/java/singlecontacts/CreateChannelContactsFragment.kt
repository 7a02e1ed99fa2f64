/*
 * Adds one header row and a contact-tap handler to the shared contact list. Tapping a contact asks
 * for a SINGLE channel whose member list holds only that contact's id, and the header row hands
 * over to the group-creation screen.
 */
package singlecontacts

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.model.ContactEntity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import contactlist.BaseContactsFragment

/** Starts a 1:1 chat with the tapped colleague; the row above the list starts a group instead. */
class CreateChannelContactsFragment : BaseContactsFragment() {
    /**
     * The returned views sit above the contact list; here there is exactly one row.
     */
    override fun headerViews(inflater: LayoutInflater, parent: ViewGroup): List<View> = listOf(
        TextView(inflater.context).apply {
            id = R.id.create_group_row
            setText(R.string.channel_create_group)
            setPadding(48, 48, 48, 48)
            setOnClickListener {
                startActivity(Intent(requireContext(), CreateGroupChannelActivity::class.java))
                // The hosting activity finishes right after the group screen starts, so going back
                // from group creation skips this picker.
                requireActivity().finish()
            }
        },
    )

    override fun onContactClick(contact: ContactEntity) {
        // createChannel comes from BaseContactsFragment; the request lists only the tapped
        // contact, not the current user.
        createChannel(CreateChannelRequest(type = "SINGLE", memberIds = listOf(contact.id)))
    }
}
