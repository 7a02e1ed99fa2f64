package androidx.lifecycle

/** ViewModelProvider's keys under a shrunk name: [b] is VIEW_MODEL_KEY. */
object A0_2 {
    @JvmField
    val b = ViewModelProvider.VIEW_MODEL_KEY
}
