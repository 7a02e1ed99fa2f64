package app.core

import app.manager.AccountObserver
import app.repository.LocalStorage
import app.session.UserPreferences
import app.store.SyncStore

/** What storing the signed-in user works on: the session, the stores, the account's caches. */
class ServiceHolder @javax.inject.Inject constructor(
    val preferences: UserPreferences,
    val storage: LocalStorage,
    val syncStore: SyncStore,
    val accountObserver: AccountObserver,
)
