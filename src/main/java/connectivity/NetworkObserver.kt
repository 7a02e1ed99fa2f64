package connectivity

/** Watches the device's connection (coil's NetworkObserver). */
interface NetworkObserver {
    fun hasNetwork(): Boolean

    fun shutdown()
}
