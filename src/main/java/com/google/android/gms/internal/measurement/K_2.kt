package com.google.android.gms.internal.measurement

/** The measurement service's result receiver (play-services-measurement's zzdl). */
typealias K_2 = zzdl
