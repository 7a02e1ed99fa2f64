package app.contacts

import android.text.Spannable
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.paging.DataSource
import app.compat.CompositeHolder
import app.di.AppGraph
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import contactdata.ContactRepository
import executors.ArchExecutors
import imageloading.ImageLoader
import kotlinx.coroutines.Dispatchers
import mention.MentionSpan
import prefs.SharedPrefsStorage

/** The `@` rule (CompositeHolder's) as the popup's policy; a new look drops the last query's mark. */
class MentionPolicy : Ub.c_2.Policy {
    private val rule = CompositeHolder(0)

    override fun shouldShowPopup(text: Spannable, cursorPos: Int) = rule.shouldShowPopup(text, cursorPos)

    override fun getQuery(text: Spannable) = rule.getQuery(text)

    override fun onDismiss(text: Spannable) {
        text.getSpans(0, text.length, MentionSpan::class.java).forEach(text::removeSpan)
    }
}

/** While a mention is typed into [input], the matching colleagues pop up under it; a picked one is put in. */
fun attachMentionPopup(activity: ComponentActivity, input: EditText): Ub.c_2 {
    val presenter = ContactSuggestionPresenter(
        activity, activity, ArchExecutors.ioExecutor, Dispatchers.IO,
        AppGraph.get(CoyoDatabase::class.java).contactDao(), AppGraph.get(ContactRepository::class.java),
        AppGraph.get(SharedPrefsStorage::class.java), AppGraph.get(ImageLoader::class.java),
    )
    return Ub.c_2(input, presenter, MentionPolicy())
}

/** The contacts whose rows match [query], in [sorting] order (the DAO's active-contacts query). */
internal fun db.ContactDao.searchContacts(query: String, sorting: String) = queryActiveContacts(query, sorting)

/** DataSource.Factory.map under its shrunk name. */
internal fun <K : Any, V : Any> DataSource.Factory<K, V>.g(function: (Any?) -> Any?): DataSource.Factory<K, Any> =
    map { function(it)!! }
