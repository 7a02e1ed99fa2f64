package contacts

import androidx.paging.DataSource
import app.di.AppGraph
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import contactselection.SelectedContacts
import errors.ErrorHandler
import schedulers.Scheduler

/** The pages of the stored active contacts, by last and first name; [selectedContacts] marks the picked ones. */
class ContactsDataSourceFactory(
    val errorHandler: ErrorHandler,
    val mainThreadScheduler: Scheduler,
    val backgroundScheduler: Scheduler,
) : DataSource.Factory<Int, Any>() {
    var selectedContacts: SelectedContacts? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Int, Any> =
        AppGraph.get(CoyoDatabase::class.java).contactDao().queryActiveContacts("1 = 1", "").create() as DataSource<Int, Any>
}
