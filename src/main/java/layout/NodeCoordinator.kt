package layout

import modifier.DelegatingNode

/** Places a node: its offset in the root (packed float halves, x high, y low) and its tail node. */
class NodeCoordinator(val tail: DelegatingNode, private val rootOffset: Long) {
    fun localToRoot(offset: Long): Long {
        val x = Float.fromBits((rootOffset shr 32).toInt()) + Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(rootOffset.toInt()) + Float.fromBits(offset.toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffff_ffffL)
    }
}
