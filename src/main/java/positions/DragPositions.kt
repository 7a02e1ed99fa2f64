package positions

import events.DragEventWrapper

/** The position of a drag event, packed as two float halves (x high, y low). */
object DragPositions {
    fun positionOf(event: DragEventWrapper): Long =
        (event.event.x.toRawBits().toLong() shl 32) or (event.event.y.toRawBits().toLong() and 0xffff_ffffL)
}
