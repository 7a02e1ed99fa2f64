package pointer

// Compose's pointer interop (PointerInteropFilter): pointer changes handed to a view's
// onTouchEvent as MotionEvents, for LaunchpadSource kind 8.

import android.os.SystemClock
import android.view.MotionEvent

/** Whether the filter takes the current gesture. */
enum class DispatchState { Unknown, Dispatching, NotDispatching }

/** The view-side handler of the gesture; [disallowIntercept] once the view asked not to be intercepted. */
class InteropFilter(val onTouchEvent: (MotionEvent) -> Boolean) {
    var disallowIntercept: Boolean = false
}

/** One pointer's change: where it is (px), whether it is down, and whether a handler took it. */
class PointerChange(val id: Int, val x: Float, val y: Float, val pressed: Boolean, val previousPressed: Boolean) {
    private var consumed = false

    fun isConsumed(): Boolean = consumed

    fun consume() {
        consumed = true
    }
}

/** The platform event a batch came from; its movement is held back when [suppressMovement]. */
class InternalEvent {
    var suppressMovement: Boolean = false
}

/** The pointer changes of one input event. */
class PointerEventBatch(val changes: List<Any?>, val internalEvent: InternalEvent?)

/** Hands the view's MotionEvent to the filter's handler (kind 0: a cancelled gesture's last call). */
class InteropCallback(private val filter: InteropFilter, private val kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        filter.onTouchEvent(event)
    }
}

object PointerEvents {
    /**
     * [event] as one MotionEvent at the root offset [rootOffset] (Offset's packed x and y), to
     * [handler]; a cancelled one as ACTION_CANCEL.
     */
    @JvmStatic
    fun dispatch(event: PointerEventBatch, rootOffset: Long, handler: (MotionEvent) -> Unit, cancel: Boolean) {
        val changes = event.changes.filterIsInstance<PointerChange>()
        val first = changes.firstOrNull() ?: return
        val dx = Float.fromBits((rootOffset shr 32).toInt())
        val dy = Float.fromBits(rootOffset.toInt())
        val action = when {
            cancel -> MotionEvent.ACTION_CANCEL
            first.pressed && !first.previousPressed -> MotionEvent.ACTION_DOWN
            !first.pressed && first.previousPressed -> MotionEvent.ACTION_UP
            else -> MotionEvent.ACTION_MOVE
        }
        val now = SystemClock.uptimeMillis()
        val motionEvent = MotionEvent.obtain(now, now, action, first.x + dx, first.y + dy, 0)
        try {
            handler(motionEvent)
        } finally {
            motionEvent.recycle()
        }
    }
}
