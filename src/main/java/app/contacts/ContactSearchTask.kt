/*
 * Runs one contact search for the suggestion popup. It splits the term into keywords, turns them
 * into a SQL WHERE clause for ContactDao.searchContacts, and builds a paged list from the result
 * through the q4 types, using a dispatcher made from the presenter's dbExecutor. The new list then
 * replaces the presenter's results and is observed with a PagedListCallback.
 */
package app.contacts

import app.channels.FunctionDispatcher
import app.channels.ObserverAdapter
import app.channels.PagedListCallback
import db.ContactDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import q4.P2_2
import q4.p0_2
import q4.y1_2
import java.util.concurrent.Executor

class ContactSearchTask(
    val owner: ContactSuggestionPresenter,
    val searchTerm: CharSequence?
) {

    /**
     * Runs in the presenter's scope, and delay is cancellable, so a newer onQuery that cancels
     * this job during the pause stops it before any database work.
     */
    suspend fun run() {

        // Short pause before the search runs
        delay(150L)

        // A null term searches as "", which yields no keywords.
        val text = searchTerm?.toString() ?: ""

        val presenter = owner

        val dao: ContactDao = presenter.contactDao

        // Splits on single spaces, then trims and drops blanks, so " ann  lee " gives [ann, lee].
        val keywords: List<String> = text
            .split(" ")
            .asSequence()
            .map(FunctionDispatcher(1) as (String) -> String)
            .filter(FunctionDispatcher(2) as (String) -> Boolean)
            .toList()

        val wherePredicate: String = when {

            // With no keywords, 1 = 1 matches every contact.
            keywords.isEmpty() -> {
                "1 = 1"
            }

            else -> {

                // Every keyword must match somewhere: "ann lee" needs both an ann group and a lee
                // group to hold.
                keywords.joinToString(" AND ") { FunctionDispatcher(3).invoke(it) as String }
            }

        }

        val extraCondition: String = ""

        // extraCondition is blank, so the predicate passes through unchanged, and case 4 wraps
        // each ContactEntity in a ContactItemWrapper.
        val dataSourceFactory = dao
            .searchContacts(
                (wherePredicate).let { if (extraCondition.isBlank()) it else "$extraCondition AND $it" },
                "interactions DESC, "
            )
            .g(FunctionDispatcher(4))

        val config = y1_2().apply {

            c(20)

        }.a()

        val scope = GlobalScope

        val ioExecutor = q.b_2.g
        ioExecutor.asCoroutineDispatcher()

        val executor: Executor = presenter.dbExecutor
        // This one dispatcher from dbExecutor goes to d1.w_2, P2_2 and p0_2.
        val fetchDispatcher = executor.asCoroutineDispatcher()

        val pagingSourceFactory = d1.w_2(12, fetchDispatcher, dataSourceFactory)

        val pagedListFactory = P2_2(fetchDispatcher, pagingSourceFactory)

        val mainExecutor = q.b_2.f
        val mainDispatcher = mainExecutor.asCoroutineDispatcher()


        val pagedList = p0_2(scope, config, null, pagedListFactory, mainDispatcher, fetchDispatcher)

        // The previous results list loses its observers for this lifecycle owner before the swap,
        // so the old search stops calling back.
        if (!pagedList.hasActiveObservers()) {

            val lifecycleOwner = presenter.lifecycleOwner

            val callback = PagedListCallback(presenter, 1)

            val observer = ObserverAdapter(callback, 0.toByte())
            presenter.results?.removeObservers(lifecycleOwner)
            presenter.results = pagedList
            pagedList.observe(lifecycleOwner, observer)

        }
    }
}
