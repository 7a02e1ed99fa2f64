package com.google.android.gms.internal.measurement

import com.google.android.gms.measurement.api.AppMeasurementSdk

/**
 * The measurement client as app.measurement.MeasurementBridge uses it (play-services-measurement's
 * zzdv, whose request queue is private): it runs each request it is given against [sdk], which
 * reaches the measurement service.
 */
class f0_2(@JvmField val sdk: AppMeasurementSdk) {
    /** Event ids made without the service's answer. */
    @JvmField var d = 0

    fun b(request: Runnable) = request.run()
}
