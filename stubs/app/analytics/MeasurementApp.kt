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
    @JvmField val scheduler = Worker()
    @JvmField val logger = MeasurementLog()
    @JvmField val utils = MeasurementUtils(logger)

    /** Measuring switched on or off by the app; null: not set, measuring is on. */
    @JvmField var enabledOverride: Boolean? = null
    private val preferences = MeasurementPreferences()
    private val serviceClient = MeasurementServiceClient(this)

    fun isEnabled(): Boolean = enabledOverride ?: true

    fun getPreferences(): MeasurementPreferences = preferences

    fun getServiceClient(): MeasurementServiceClient = serviceClient

    companion object {
        /** A component must exist and, when it has a start, have been started. */
        @JvmStatic
        fun ensureInitialized(component: Any?) {
            requireComponent(component)
            if (component is InitializableComponent) component.checkInitialized()
        }

        /** A helper must exist before it is used. */
        @JvmStatic
        fun ensureReady(helper: Any?) = requireComponent(helper)

        @JvmStatic
        fun requireComponent(component: Any?) {
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}
