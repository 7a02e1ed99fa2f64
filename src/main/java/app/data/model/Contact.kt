package app.data.model

/** A synced contact, under the name the contact sync holders use. */
typealias Contact = ContactEntity
