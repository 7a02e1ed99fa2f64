package app.signin

import app.connection.ConnectionStatus
import app.ui.compat.AccountAccessor
import com.google.android.gms.common.api.Scope

/**
 * A Play services sign-in in progress (its SignInCoordinator): the [scopes] asked for, the
 * [client] that signs in and the [callbacks] told the outcome.
 */
class SignInFlow(@JvmField val callbacks: Callbacks, @JvmField val client: Client, @JvmField val scopes: Set<Scope>?) {
    /** The sign-in client, let go once the answer is in. */
    class Client {
        var connected = true
            private set

        fun disconnect() {
            connected = false
        }
    }

    /** Told the outcome: the accessor and scopes on success, the status on failure. */
    class Callbacks(@JvmField val remoteClient: Any?) {
        @JvmField var accountAccessor: AccountAccessor? = null
        @JvmField var scopes: Set<Scope>? = null
        @JvmField var connected = false
        var failure: ConnectionStatus? = null
            private set

        fun onSignInFailed(status: ConnectionStatus) {
            failure = status
        }
    }
}
