package app.images.engine

/**
 * One running load and the requests waiting on it (Glide's EngineJob, package-private there):
 * [failure] is why it failed, [decrementPending] counts down the callbacks still to run.
 */
class LoadJob(@JvmField var failure: Throwable? = null) {
    class Callbacks {
        val items = ArrayList<CallbackEntry>()
    }

    @JvmField val callbacks = Callbacks()
    /** Callbacks still to run. */
    var pending = 0

    @Synchronized
    fun decrementPending() {
        if (pending > 0) pending--
    }
}
