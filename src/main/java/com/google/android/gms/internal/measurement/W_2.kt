package com.google.android.gms.internal.measurement

/** [kind] 0 begins an exposure of the ad unit [name], 1 ends it. */
class W_2(private val client: f0_2, private val name: String, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) client.sdk.beginAdUnitExposure(name) else client.sdk.endAdUnitExposure(name)
    }
}
