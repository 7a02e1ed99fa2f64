package layout

/** A laid-out node's coordinates (Compose's LayoutCoordinates); offsets packed as Offset's Long. */
interface NodeCoordinates {
    fun localToRoot(relativeToLocal: Long): Long
}
