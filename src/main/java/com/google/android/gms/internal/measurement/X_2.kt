package com.google.android.gms.internal.measurement

import android.os.Bundle

/**
 * Asks [client] for one value and hands it to [receiver] under "r": [kind] 0 the Google app id,
 * 1 the cached app instance id, 2 a new event id, 3 the current screen's name, 4 its class.
 */
class X_2(private val client: f0_2, private val receiver: E_2, private val kind: Int) : Runnable {
    override fun run() {
        val result = Bundle()
        when (kind) {
            0 -> result.putString("r", client.sdk.gmpAppId)
            1 -> result.putString("r", client.sdk.appInstanceId)
            2 -> result.putLong("r", client.sdk.generateEventId())
            3 -> result.putString("r", client.sdk.currentScreenName)
            else -> result.putString("r", client.sdk.currentScreenClass)
        }
        receiver.send(result)
    }
}
