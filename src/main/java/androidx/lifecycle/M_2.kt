package androidx.lifecycle

/** LiveData under its shrunk name. */
typealias M_2 = LiveData<*>
