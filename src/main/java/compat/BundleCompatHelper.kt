package compat

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.quaranix.messenger.android.io.persistence.data.Event

/** BundleCompat reads of the screens' arguments. */
object BundleCompatHelper {
    /** The event of an event details screen (argument `event_details`). */
    fun getEventDetails(bundle: Bundle): Event? = BundleCompat.getSerializable(bundle, "event_details", Event::class.java)
}
