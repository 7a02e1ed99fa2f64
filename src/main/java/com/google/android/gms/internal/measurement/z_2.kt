package com.google.android.gms.internal.measurement

import android.os.IBinder
import android.os.Parcel

/**
 * The install-referrer service in Play's process, reached through [binder]
 * (play-services-measurement's zzbu proxy): [i] starts a request, [l] sends it as call [code].
 */
class z_2(binder: IBinder) : zzbu(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService"), B_2 {
    fun i(): Parcel = a_()

    fun l(request: Parcel, code: Int): Parcel = zza(code, request)
}
