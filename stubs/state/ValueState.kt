package state

/** Stand-in for Compose's state record: the value it currently holds. */
interface ValueState {
    val value: Any?
}
