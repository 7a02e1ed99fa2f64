package listeners

/** Told when a screen's view is ready (its pull to refresh, for one). */
fun interface ViewReadyListener {
    fun onViewReady()
}
