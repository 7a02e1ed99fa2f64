package app.connection

import com.google.android.gms.common.ConnectionResult

/** The outcome of a Play services connection step: [code] 0 is success (its text is ConnectionResult's). */
class ConnectionStatus(@JvmField val code: Int) {
    override fun toString(): String = ConnectionResult(code).toString()
}
