package app.analytics

// Stand-in for a Firebase measurement internal (obfuscated): a part of the measurement app that
// must be started before it is used.

abstract class ServiceBase(@JvmField val app: MeasurementApp) {
    private var active = false

    fun start() {
        active = true
    }

    fun ensureActive() {
        if (!active) throw IllegalStateException("Not initialized")
    }

    /** Whether the part can do its work on this device. */
    abstract fun isAvailable(): Boolean
}
