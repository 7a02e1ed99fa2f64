package androidx.lifecycle

/** AndroidX's ViewModel under its shrunk name. */
typealias v0_2 = ViewModel
