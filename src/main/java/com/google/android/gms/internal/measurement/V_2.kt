package com.google.android.gms.internal.measurement

import android.os.Bundle

/** Hands [receiver] how many user properties origin [name] may set ([kind] 1). */
class V_2(private val client: f0_2, private val name: String, private val receiver: E_2, private val kind: Int) : Runnable {
    override fun run() {
        val result = Bundle()
        result.putInt("r", client.sdk.getMaxUserProperties(name))
        receiver.send(result)
    }
}
