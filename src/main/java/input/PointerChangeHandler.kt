package input

import android.view.MotionEvent
import app.launchpad.LaunchpadSource
import pointer.DispatchState
import pointer.InteropFilter

/** A gesture's MotionEvent to the filter: a down it takes makes [source] dispatch the gesture (kind 4). */
class PointerChangeHandler(private val kind: Int, private val source: LaunchpadSource, private val filter: InteropFilter) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            source.secondary = if (filter.onTouchEvent(event)) DispatchState.Dispatching else DispatchState.NotDispatching
        } else {
            filter.onTouchEvent(event)
        }
    }
}
