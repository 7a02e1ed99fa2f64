package com.google.android.gms.internal.measurement

/** Stand-in for a Google measurement internal (not served): one named setting entry of a holder, [kind] 0 long, 1 boolean, 3 string. */
class k1_2(val holder: Any, val name: String, val value: Any, val kind: Int)
