package com.google.android.gms.internal.measurement

import android.os.Bundle

/** Hands [receiver] the conditional user properties of origin [first] whose names start with [second]. */
class U_2(private val client: f0_2, private val first: String?, private val second: String?, private val receiver: E_2) : Runnable {
    override fun run() {
        val result = Bundle()
        result.putParcelableArrayList("r", ArrayList(client.sdk.getConditionalUserProperties(first, second)))
        receiver.send(result)
    }
}
