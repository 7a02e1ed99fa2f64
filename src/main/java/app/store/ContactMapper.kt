package app.store

import app.data.model.ContactEntity

/** Kind 4: a contact read, with a missing contact turned into ContactEntity.DEFAULT. */
class ContactMapper(val kind: Int) : (Any?) -> ContactEntity? {
    override fun invoke(contact: Any?): ContactEntity? = contact as ContactEntity? ?: ContactEntity.DEFAULT
}
