package com.google.android.gms.internal.measurement

import android.os.Bundle

/** A request's answer (play-services-measurement's receiver zzdi): [i] waits for it, [l] reads its value. */
class E_2 {
    @JvmField val receiver = zzdi()

    fun send(result: Bundle?) = receiver.zza(result)

    fun i(timeoutMs: Long): Bundle? = receiver.zza(timeoutMs)

    companion object {
        @JvmStatic
        fun <T> l(result: Bundle?, type: Class<T>): T? = zzdi.zza(result, type)
    }
}
