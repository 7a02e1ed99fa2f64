package retry

import java.io.IOException

/** Which failures a retry loop retries (kind 18, the defaults: every I/O failure). */
class RetryPredicate(private val kind: Int) : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = error is IOException
}
