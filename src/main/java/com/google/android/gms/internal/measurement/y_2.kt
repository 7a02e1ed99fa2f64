package com.google.android.gms.internal.measurement

import android.os.Parcel
import android.os.Parcelable

/** Parcel helpers of measurement (play-services-measurement's zzbw). */
object y_2 {
    /** Writes [value], marked present, to [parcel]. */
    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) = zzbw.zza(parcel, value)

    /** Reads a value made by [creator] from [parcel], or null when none was written. */
    @JvmStatic
    fun <T : Parcelable> a(parcel: Parcel, creator: Parcelable.Creator<T>): T? = zzbw.zza(parcel, creator)
}
