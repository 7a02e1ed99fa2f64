package app.ui.compat

import com.google.android.gms.common.internal.Preconditions

/** gms Preconditions' argument checks under the name the analytics tasks use. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = Preconditions.checkNotNull(reference)

    @JvmStatic
    fun checkNotEmpty(string: String?): String = Preconditions.checkNotEmpty(string)
}
