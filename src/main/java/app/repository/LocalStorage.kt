package app.repository

import app.store.ContactDao
import com.quaranix.messenger.android.io.persistence.CoyoDatabase

/** The device store of the signed-in user's data: its [database] and the contacts in it. */
class LocalStorage @javax.inject.Inject constructor(val database: CoyoDatabase) {
    val contactDao: ContactDao get() = database.contactDao()
}
