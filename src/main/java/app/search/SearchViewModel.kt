package app.search

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A search of one field: the term typed last and the search it starts (SwitchedFunction kind 16). */
abstract class SearchViewModel : ViewModel() {
    val searchTerm = MutableStateFlow("")

    /** Searches [term] in field [fieldId] from page [page]; [reset] drops the results shown. */
    abstract suspend fun search(term: String, page: Int, reset: Boolean, fieldId: String)
}

/** Runs a field's search. */
class SearchFieldJob(
    val viewModel: SearchViewModel,
    val term: String,
    val page: Int,
    val reset: Boolean,
    val fieldId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.search(term, page, reset, fieldId)
}
