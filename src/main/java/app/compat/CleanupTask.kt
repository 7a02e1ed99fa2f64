package app.compat

/** Run when a monitored request ends: its future leaves the holder's list of pending requests. */
class CleanupTask(
    private val kind: Int,
    private val holder: CompositeHolder,
    private val listener: MonitoredCaptureCallback,
    private val completion: Any,
) : Runnable {
    override fun run() {
        (holder.delegate as MutableList<*>).remove(completion)
    }
}
