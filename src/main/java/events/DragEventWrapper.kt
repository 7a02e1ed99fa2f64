package events

import android.view.DragEvent

/** One platform drag event as the drag-and-drop nodes receive it. */
class DragEventWrapper(val event: DragEvent, private val kind: Int)
