package app.images

/**
 * One image load (Glide's SingleRequest, whose members are private): [requestLock] guards it,
 * [stateVerifier] refuses a request already recycled, [onLoadFailed] records the failure.
 */
class ImageRequest(@JvmField val requestLock: Any = Any()) {
    class StateVerifier {
        @Volatile var recycled = false

        fun verify() {
            if (recycled) throw IllegalStateException("Already released")
        }
    }

    @JvmField val stateVerifier = StateVerifier()
    var failure: Throwable? = null
        private set

    fun onLoadFailed(error: Throwable?, maxLogLevel: Int) {
        failure = error ?: IllegalStateException("Load failed")
    }
}
