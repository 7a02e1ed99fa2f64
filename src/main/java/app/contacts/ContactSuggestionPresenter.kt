/*
 * Drives contact-mention suggestions in a text field. onQuery cancels the previous search and
 * starts a ContactSearchTask on the main dispatcher, and that task publishes its paged list into
 * results. A click on a contact swaps the text under the QuerySpan for the contact's mention name
 * and then launches a SuspendAction on dbDispatcher.
 */
package app.contacts

import Mb.u_2
import Ub.e_2
import android.content.Context
import android.text.Editable
import android.widget.EditText
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import app.data.model.ContactEntity
import contactdata.ContactRepository
import contactlist.ContactAdapter
import contactlist.ContactClickListener
import db.ContactDao
import imageloading.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import mentions.QuerySpan
import prefs.SharedPrefsStorage
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.Executor

class ContactSuggestionPresenter(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    val dbExecutor: Executor,
    val dbDispatcher: CoroutineContext,
    val contactDao: ContactDao,
    val contactRepository: ContactRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val imageLoader: ImageLoader
) : e_2(), ContactClickListener, CoroutineScope {

    init {
        e = context
    }

    /**
     * Coroutines this scope launches run on the main dispatcher unless given another context, as
     * onContactClick does with dbDispatcher.
     */
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * Holds the adapter most recently made by instantiateAdapter.
     */
    var suggestionHandler: ContactAdapter? = null
    /**
     * Null until the first query; afterwards it is the latest search.
     */
    var job: Job? = null

    /** The list of the latest search, the only one the popup observes. */
    var results: androidx.lifecycle.LiveData<*>? = null

    override val coroutineContext: CoroutineContext
        get() = mainDispatcher


    override fun onContactClick(contact: ContactEntity) {
        // When D is null the text edit is skipped, but the SuspendAction below still launches.
        val clickProvider = D as u_2?
        if (clickProvider != null) {
            val autocomplete = clickProvider.i as Ub.c_2
            val editText: EditText = autocomplete.K
            // L is forced to true during the edit and restored to its earlier value afterwards.
            val wasBlocked = autocomplete.L
            autocomplete.L = true
            val editable: Editable = editText.text
            // Replace the text covered by the active query span with the contact's mention name
            val spans = editable.getSpans(0, editable.length, QuerySpan::class.java)
            val range: IntArray?
            if (spans != null && spans.size != 0) {
                // With several spans, only the first is used, after the message is logged.
                if (spans.size > 1) {
                    Rh.c_2.a.a("getQueryRange:  ERR: MORE THAN ONE QuerySpan.")
                }
                range = IntArray(2)
                val span = spans[0]
                range[0] = editable.getSpanStart(span)
                range[1] = editable.getSpanEnd(span)
            } else {
                range = null
            }
            if (range != null) {
                val start = range[0]
                val end = range[1]
                val mentionName = contact.mentionName
                // A span over "@an" with mention name ann becomes "ann ", and a null mention name
                // leaves only a space.
                editable.replace(start, end, (mentionName ?: "") + " ")
                // The PopupWindow is dismissed and its references cleared only when
                // autocomplete.a() returns true.
                if (autocomplete.a()) {
                    val popup = autocomplete.i
                    val popupWindow: PopupWindow = popup.k
                    popupWindow.dismiss()
                    popupWindow.contentView = null
                    popup.b = null
                }
            }
            autocomplete.L = wasBlocked
        }
        // Runs even if no span was found, on dbDispatcher instead of the main dispatcher.
        this.launch(dbDispatcher, block = SuspendAction(this@ContactSuggestionPresenter, contact, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The popup's list; its pages come from the searches [onQuery] starts. */
    override fun instantiateAdapter(): ContactAdapter = ContactAdapter(this).also { suggestionHandler = it }

    /** A new query replaces the search still waiting or running. */
    override fun onQuery(query: CharSequence?) {
        // cancel is skipped when job is null, which happens on the first query.
        job?.cancel()
        job = launch { ContactSearchTask(this@ContactSuggestionPresenter, query).run() }
    }

}
