/*
 * Wraps a contact as a list item keyed by its name; equality and hash come only from the wrapped
 * contact.
 */
package app.data.model

import app.data.base.BaseListItem

open class ContactItemWrapper(open val contact: ContactEntity): BaseListItem() {
	override val itemId get() = getName()

	open fun getName() = contact.name

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Needs an exact runtime class match, so a subclass wrapper never equals a base one.
		if (javaClass != other?.javaClass) return false

		other as ContactItemWrapper

		return contact == other.contact
	}

	override fun hashCode() = contact.hashCode()
}
