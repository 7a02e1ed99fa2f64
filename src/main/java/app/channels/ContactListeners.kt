package app.channels

import androidx.lifecycle.Observer

/** A screen that opens a contact's profile from a chat (a mention, a sender) or a contacts list. */
interface ContactClickListener {
    fun onContactClick(contact: app.data.model.ContactEntity) {}
}

/** Hands every value of a LiveData to [handler] (kind 1: values of any type). */
class ObserverAdapter(private val kind: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {
    /** Kind 14: the contact sync's state for the contacts tab (its progress while nothing is listed yet). */
    constructor(fragment: contacts.home.HomeContactsFragment, kind: Int) : this(kind, { syncing ->
        if (fragment.view != null && syncing == app.sync.SyncStates.LOADING && fragment.binding.contactsHomeList.adapter?.itemCount == 0) {
            fragment.binding.contactsHomeProgress.visibility = android.view.View.VISIBLE
        }
    })

    override fun onChanged(value: Any?) {
        handler(value)
    }
}
