package app.channel

import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import action.StateAction
import com.quaranix.messenger.android.R

/** The attach buttons folded behind the toggle: only the origin button's width. */
object Collapsed : ExpandableButtonState(View.VISIBLE, View.GONE, R.anim.slide_out_when_opening, StateAction { view ->
    (view as? ViewGroup)?.getChildAt(0)?.let { measured(it, 0) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
}) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

/** The attach buttons shown side by side. */
object Expanded : ExpandableButtonState(View.VISIBLE, View.VISIBLE, R.anim.slide_in_when_opening, StateAction {
    ViewGroup.LayoutParams.WRAP_CONTENT
}) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

/** With an empty input the attach buttons are shown. */
typealias EmptyInputButtonsState = Expanded

/** While text is typed only the toggle shows, the input gets the room. */
typealias TextInputButtonsState = Collapsed

private fun measured(child: View, extra: Int): Int {
    child.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    return child.measuredWidth + extra
}

/** ExpandableImageButtonLayout2's state: the buttons folded behind the expand button. */
object Collapsed2 : ExpandableButtonState2(View.VISIBLE, View.GONE, R.anim.slide_out_when_opening, StateAction { view ->
    (view as? ViewGroup)?.getChildAt(0)?.let { measured(it, 0) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
}) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
