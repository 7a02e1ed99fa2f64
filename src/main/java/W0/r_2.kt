package W0

/** Compose's SnapshotStateList under its shrunk name. */
typealias r_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
