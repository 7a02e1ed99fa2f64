package helpers

import javax.inject.Inject
import prefs.SharedPrefsStorage

/** Tells the signed-in user apart from other contacts. */
class ContactUtils @Inject constructor(private val sharedPrefsStorage: SharedPrefsStorage) {
    fun isSelf(contactId: String?): Boolean = contactId != null && contactId == sharedPrefsStorage.currentUserId
}
