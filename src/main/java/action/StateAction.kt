package action

import android.view.View

/** The width a button group takes in a state, worked out from the group's view. */
fun interface StateAction {
    fun width(view: View): Int
}
