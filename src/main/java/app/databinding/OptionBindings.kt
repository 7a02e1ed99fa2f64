/*
 * Wraps the options sheet and its rows as view bindings: the sheet's binding holds the inflated
 * LinearLayout, while a row's binding is made by inflating into a given parent and looking up the
 * icon and title there.
 */
package app.databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** The bottom sheet of options: a vertical list of rows. */
class BottomSheetOptionsBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetOptionsBinding =
            BottomSheetOptionsBinding(inflater.inflate(R.layout.bottom_sheet_options, parent, attachToParent) as LinearLayout)
    }
}

/** One row of the options sheet: icon and text. */
class ItemOptionBinding private constructor(
    private val rootView: ViewGroup,
    val icon: ImageView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemOptionBinding {
            // The row is always attached to parent, whatever attachToParent says, so the lookups
            // below can find its views inside parent.
            inflater.inflate(R.layout.item_option, parent, true)
            // The binding's root is the parent itself; requireViewById throws if parent holds no
            // view with either id.
            return ItemOptionBinding(parent, ViewCompat.requireViewById(parent, R.id.option_icon), ViewCompat.requireViewById(parent, R.id.option_title))
        }
    }
}
