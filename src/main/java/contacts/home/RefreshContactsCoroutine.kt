/*
 * Runs a NewColleagueQuery as a suspending call against the database behind the view model's
 * new-colleague DAO.
 */
package contacts.home

import app.store.NewColleagueQuery
import app.util.executeSuspending
import kotlinx.coroutines.CoroutineScope

class RefreshContactsCoroutine(val fragment: HomeContactsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.fragment.viewModel
        val database = viewModel.newColleagueDao.db
        executeSuspending(NewColleagueQuery(11), database, false, true)
    }
}
