package app.analytics

// Stand-in for Firebase measurement's engine (its internals are obfuscated and start no
// service here): the app-wide object every measurement component belongs to.

import android.content.Context
import com.google.android.gms.common.util.Clock
import com.google.android.gms.common.util.DefaultClock

class MeasurementApp(@JvmField val context: Context) {
    @JvmField val clock: Clock = DefaultClock.getInstance()
    @JvmField val contactListCallable = ContactListCallable()
    @JvmField val eventManager = EventManager()

    companion object {
        /** A component must exist and, when it has a start, have been started. */
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            requireComponent(component)
            if (component is InitializableComponent) component.checkInitialized()
        }

        @JvmStatic
        fun requireComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
