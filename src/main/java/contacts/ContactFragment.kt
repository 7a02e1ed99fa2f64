package contacts

import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A contacts screen: a pull to refresh asks its model for the contacts again and then loads them. */
abstract class ContactFragment : Fragment() {
    interface Model {
        fun refresh()
        suspend fun load()
    }

    abstract fun getContactsModel(): Model
}

/** Loads the screen's contacts (in its view's lifecycle). */
class LoadJob(val fragment: ContactFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = fragment.getContactsModel().load()
}
