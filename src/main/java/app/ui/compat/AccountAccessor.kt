package app.ui.compat

import android.os.IBinder
import android.os.IInterface

/** Play services' IAccountAccessor: gives the signed-in account to a service. */
interface AccountAccessor : IInterface

/** The version of the account accessor binder interface. */
object BinderStub {
    const val version = 1
}

/** An [AccountAccessor] in another process, reached through [binder] under [descriptor]. */
class AccountAccessorProxy(private val binder: IBinder, val descriptor: String, val kind: Int) : AccountAccessor {
    override fun asBinder(): IBinder = binder
}
