/*
 * Bundles a mutable list of contacts with a single sync marker.
 */
package app.form.callbacks

import app.data.model.Contact
import app.store.SyncMarker

data class ContactsWithSyncMarker(
    val contacts: ArrayList<Contact>,
    val marker: SyncMarker
)
