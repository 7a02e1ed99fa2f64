package app.checks

/** gms Preconditions' null check under the name the player copy uses. */
object Checks {
    @JvmStatic
    fun <T> notNull(reference: T?): T = com.google.android.gms.common.internal.Preconditions.checkNotNull(reference)
}
