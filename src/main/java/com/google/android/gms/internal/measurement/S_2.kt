package com.google.android.gms.internal.measurement

import android.os.Bundle

/** Sets the conditional user property [bundle] describes ([kind] 0). */
class S_2(private val client: f0_2, private val bundle: Bundle, private val kind: Int) : Runnable {
    override fun run() = client.sdk.setConditionalUserProperty(bundle)
}
