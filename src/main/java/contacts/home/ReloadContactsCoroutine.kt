/*
 * For one new colleague, runs a query keyed by that colleague's user id, as a suspending call on
 * the new-colleague DAO's database. ContactsHomeCallback kind 0 launches it after a swipe.
 */
package contacts.home

import app.data.model.NewColleagueEntity
import app.db.KeyedQuery
import app.util.executeSuspending
import kotlinx.coroutines.CoroutineScope

class ReloadContactsCoroutine(val fragment: HomeContactsFragment, val newColleague: NewColleagueEntity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.fragment.viewModel
        val dao = viewModel.newColleagueDao
        // The key is the id of the colleague's user, not an id of the colleague entity.
        val id = this.newColleague.user.id
        val database = dao.db
        executeSuspending(KeyedQuery(id, 29), database, false, true)
    }
}
