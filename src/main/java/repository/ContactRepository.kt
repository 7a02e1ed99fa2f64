package repository

import app.data.model.ContactEntity
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import syncmarker.SyncMarkerDaoFactory

/** The contacts of CoyoDatabase as the contact sync writes them, with its marker. */
class ContactRepository @Inject constructor(
    private val database: CoyoDatabase,
    private val syncMarkerDaoFactory: SyncMarkerDaoFactory,
) {
    /** The stored contacts. */
    val contactDao get() = database.contactDao()

    /** The session, whose user is one of the contacts. */
    val sharedPrefsStorage: prefs.SharedPrefsStorage get() = app.di.AppGraph.get(prefs.SharedPrefsStorage::class.java)

    /**
     * Stores [contacts] over the stored ones (a contact without an id is skipped) and moves the
     * contact marker to cover them. Returns the contacts stored and how many they are.
     */
    fun saveContacts(contacts: List<ContactResponse>, initialSync: Boolean): Pair<List<ContactResponse>, Int> {
        val valid = contacts.filter { it.id.isNotBlank() }
        if (valid.isEmpty()) return valid to 0
        database.contactDao().insertAndReturnItems(valid.map(::toEntity))
        val preferences = syncMarkerDaoFactory.sharedPreferences
        val min = preferences.getLong("contact-sync-marker-min", Long.MIN_VALUE)
        val max = preferences.getLong("contact-sync-marker-max", Long.MIN_VALUE)
        val ids = valid.map { it.updatedId }
        preferences.edit()
            .putLong("contact-sync-marker-min", if (initialSync || min < 0L) ids.min() else minOf(min, ids.min()))
            .putLong("contact-sync-marker-max", maxOf(max, ids.max()))
            .apply()
        return valid to valid.size
    }

    /** The colleague [id] was picked (mentioned), so they are no longer offered as new. */
    fun dismiss(id: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM newColleagues WHERE id = ?", arrayOf<Any?>(id))
        database.invalidationTracker.refreshVersionsAsync()
    }

    private fun toEntity(contact: ContactResponse): ContactEntity = contact.toContact()

    /** The stored contact [id], null when none is stored. */
    fun find(id: String): ContactEntity? = database.contactDao().fetchContact(id)

    /** The stored contacts among [ids], in the order of [ids]. */
    fun findAll(ids: List<String>): List<ContactEntity>? = ids.mapNotNull { find(it) }
}
