package app.util2

/** AppUtils' retryWithDefaults as the files that import it by name call it. */
suspend fun <T> retryWithDefaults(maxRetries: Int = 10, block: suspend () -> T): T =
    AppUtils.retryWithDefaults(maxRetries, block)

/** The same with the default number of tries, for a block handed over as a value. */
suspend fun <T> retryWithDefaults(block: suspend () -> T): T = AppUtils.retryWithDefaults(10, block)
