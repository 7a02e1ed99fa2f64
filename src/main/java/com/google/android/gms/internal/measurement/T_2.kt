package com.google.android.gms.internal.measurement

import android.os.Bundle

/**
 * [kind] 0 logs the event [second] from origin [first] with [bundle]; 1 clears the conditional
 * user property [first], logging [second] with [bundle] as the clearing event.
 */
class T_2(
    private val client: f0_2,
    private val first: String,
    private val second: String?,
    private val bundle: Bundle?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) client.sdk.logEvent(first, second!!, bundle) else client.sdk.clearConditionalUserProperty(first, second, bundle)
    }
}
