package groupcontacts

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.channels.ContactsAdapter
import app.data.model.ContactEntity
import app.di.AppGraph
import app.image.ImageLoader
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.quaranix.messenger.android.feature.apps.form.FormAppViewModel
import contactlist.BaseContactsFragment

/**
 * Picks the members of a new group: a tap selects or unselects a colleague; Next asks for the
 * group's name (GroupNameActivity), which creates the group. The name typed there comes back when
 * the user returns to change the members. Opened for a form's user field (`selected_key_id`),
 * Next hands the picked colleagues back to the form instead.
 */
class CreateGroupContactsFragment : BaseContactsFragment() {
    val selected = LinkedHashSet<String>()
    var groupName: String = ""
    private lateinit var next: Button

    override val adapter: ContactsAdapter by lazy {
        object : ContactsAdapter(this@CreateGroupContactsFragment, AppGraph.get(ImageLoader::class.java)) {
            override fun onBindViewHolder(holder: Holder, position: Int) {
                super.onBindViewHolder(holder, position)
                holder.itemView.isActivated = getItem(position).id in selected
                holder.itemView.alpha = if (getItem(position).id in selected) 0.6f else 1f
            }
        }
    }

    override fun headerViews(inflater: LayoutInflater, parent: ViewGroup): List<View> {
        next = Button(inflater.context).apply {
            id = R.id.create_group_next
            setText(R.string.channel_group_next)
            isEnabled = false
            setOnClickListener {
                val fieldId = requireActivity().intent.getStringExtra("selected_key_id")
                if (fieldId != null) return@setOnClickListener pickFor(fieldId)
                val intent = Intent(requireContext(), GroupNameActivity::class.java)
                    .putExtra("members", ArrayList(selected))
                    .putExtra(GroupNameActivity.INTENT_EXTRA_GROUP_NAME, groupName)
                requireActivity().startActivityForResult(intent, REQUEST_GROUP_NAME)
            }
        }
        return listOf(next)
    }

    override fun onContactClick(contact: ContactEntity) {
        if (!selected.remove(contact.id)) selected.add(contact.id)
        next.isEnabled = selected.isNotEmpty()
        adapter.notifyDataSetChanged()
    }

    /** Opened by a form's user field ([fieldId]): the picked colleagues go back to it (`contact_map`). */
    private fun pickFor(fieldId: String) {
        val picker = requireActivity()
        picker.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("selected_key_id", fieldId)
                .putExtra("is_required_field", picker.intent.getBooleanExtra("is_required_field", false))
                .putExtra("contact_map", FormAppViewModel.ContactSelectionStateMap(mapOf(fieldId to selected.toList()))),
        )
        picker.finish()
    }

    /** Back from the name screen: a created group closes the picker, otherwise the name is kept. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_GROUP_NAME || resultCode != Activity.RESULT_OK || data == null) return
        if (data.hasExtra("channelId")) {
            requireActivity().finish()
        } else {
            groupName = data.getStringExtra(GroupNameActivity.INTENT_EXTRA_GROUP_NAME).orEmpty()
        }
    }

    companion object {
        const val REQUEST_GROUP_NAME = 1
    }
}
