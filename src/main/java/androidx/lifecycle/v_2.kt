package androidx.lifecycle

/** Lifecycle.State under its shrunk name. */
typealias v_2 = Lifecycle.State
