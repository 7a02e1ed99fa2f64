package app.analytics

// Stand-in for Firebase measurement's helpers (obfuscated): makes event records and answers a
// caller's receiver.

import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.internal.measurement.K_2

class MeasurementUtils(private val log: MeasurementLog) {
    /** The event [name] with a copy of [params]; a missing name is refused (IllegalArgumentException). */
    fun createEvent(name: String?, params: Bundle?, origin: String, timestamp: Long, checkName: Boolean): MeasurementEvent? {
        if (name.isNullOrEmpty()) {
            if (checkName) throw IllegalArgumentException("Event name is missing")
            return null
        }
        return MeasurementEvent(name, Bundle(params ?: Bundle()), origin, timestamp)
    }

    /** Hands [value] to [receiver] under "r". */
    fun sendBooleanResult(receiver: K_2, value: Boolean) {
        try {
            receiver.zza(Bundle().apply { putBoolean("r", value) })
        } catch (e: RemoteException) {
            log.errors.logWithValue(e, "Error returning boolean value to wrapper")
        }
    }
}
