package app.channel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One row of the options bottom sheet (icon and text side by side). */
class OptionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        isClickable = true
    }
}
