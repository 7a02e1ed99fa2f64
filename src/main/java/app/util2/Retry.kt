package app.util2

/** AppUtils' retryWithDefaults as the files that import it by name call it. */
suspend fun <T> retryWithDefaults(maxRetries: Int = 10, block: suspend () -> T): T =
    AppUtils.retryWithDefaults(maxRetries, block)
