package app.channels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.data.model.ContactEntity
import app.data.model.NewColleagueEntity
import app.onboarding.ErrorState
import app.store.ContactQuery
import app.store.NewColleagueQuery
import app.sync.ModelSyncer
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject

/**
 * The contacts tab's data, read from the stored contacts (CoyoDatabase): the active contacts whose
 * names hold the search text, the new colleagues not yet seen, the contact sync's state and errors.
 */
class ContactsViewModel @Inject constructor(
    val database: CoyoDatabase,
    val modelSyncer: ModelSyncer,
    val errorReporter: ErrorReporter,
    resources: Resources,
) : ViewModel() {

    /** The errors the tab shows (through ErrorActionHandler). */
    class ErrorReporter @Inject constructor() {
        val errors = MutableLiveData<ErrorState>()
    }

    val contactDao = database.contactDao()
    val newColleagueDao = database.newsDao()
    val title: String = resources.getString(R.string.contacts_title)
    val syncState: LiveData<app.sync.SyncState> get() = modelSyncer.syncState

    private val query = MutableLiveData<String>()

    @Suppress("UNCHECKED_CAST")
    val contacts: LiveData<List<ContactEntity>> = query.switchMap { text ->
        database.invalidationTracker.createLiveData(arrayOf("contact"), false, ContactQuery(text, contactDao, 1))
            as LiveData<List<ContactEntity>>
    }

    @Suppress("UNCHECKED_CAST")
    val newColleagues: LiveData<List<NewColleagueEntity>> =
        database.invalidationTracker.createLiveData(arrayOf("newColleagues", "contact"), false, NewColleagueQuery(0, contactDao))
            as LiveData<List<NewColleagueEntity>>

    /** Lists the contacts whose first, last or display name contains [text] (all for ""). */
    fun search(text: String) {
        if (query.value != text) query.value = text
    }
}
