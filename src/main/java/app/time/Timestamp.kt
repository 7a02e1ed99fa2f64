package app.time

import kotlinx.serialization.Serializable

/** A point in time in epoch milliseconds; DEFAULT is the epoch. */
@Serializable
data class Timestamp(val epochMillis: Long) {
    companion object {
        @JvmField
        val DEFAULT = Timestamp(0)
    }
}
