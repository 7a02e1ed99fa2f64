package app.connection.client

import app.ui.compat.AccountAccessor
import com.google.android.gms.common.api.Scope

/** A Play services client that asks its service for access once sign-in gave an account accessor. */
class RemoteClient {
    var accessor: AccountAccessor? = null
        private set
    var scopes: Set<Scope> = emptySet()
        private set

    fun requestService(accessor: AccountAccessor, scopes: Set<Scope>) {
        this.accessor = accessor
        this.scopes = scopes
    }
}
