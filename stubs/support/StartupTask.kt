package support

/** Stand-in for Crashlytics' start-up step: the controller it runs for. */
class StartupTask(val controller: Any?)

/** Stand-in for datatransport's clock. */
fun interface TimeProvider {
    fun time(): Long
}
