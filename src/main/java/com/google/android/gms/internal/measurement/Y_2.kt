package com.google.android.gms.internal.measurement

import android.os.Bundle

/** Hands [receiver] the user properties of origin [first] named [second] (all with [internal]), one entry each. */
class Y_2(
    private val client: f0_2,
    private val first: String?,
    private val second: String?,
    private val internal: Boolean,
    private val receiver: E_2,
) : Runnable {
    override fun run() {
        val result = Bundle()
        for ((name, value) in client.sdk.getUserProperties(first, second, internal)) {
            when (value) {
                is String -> result.putString(name, value)
                is Long -> result.putLong(name, value)
                is Double -> result.putDouble(name, value)
            }
        }
        receiver.send(result)
    }
}
