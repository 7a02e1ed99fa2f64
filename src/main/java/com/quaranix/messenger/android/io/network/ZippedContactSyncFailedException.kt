/*
 * An Exception whose message defaults to empty and cause to null.
 */
package com.quaranix.messenger.android.io.network

class ZippedContactSyncFailedException(
    message: String = "",
    cause: Throwable? = null
) : Exception(message, cause)
