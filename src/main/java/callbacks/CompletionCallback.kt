package callbacks

/** Told the push token once it is fetched, or why it could not be. */
interface CompletionCallback {
    fun onComplete(token: String?, error: Exception?)
}
