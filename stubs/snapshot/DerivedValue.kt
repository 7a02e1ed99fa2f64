package snapshot

/** Stand-in for Compose's derived state record: the value it currently holds. */
interface DerivedValue {
    val value: Any?
}
