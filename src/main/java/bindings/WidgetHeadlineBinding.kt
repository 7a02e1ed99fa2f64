/*
 * Builds the headline widget's binding in code: a single 22sp TextView that fills a RecyclerView
 * row's width.
 */
package bindings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindingcore.PlainBinding

/** A headline widget: its one text [hw]. */
class WidgetHeadlineBinding(root: View, val hw: TextView) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): WidgetHeadlineBinding {
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.textSize = 22f
            // The same view is passed as both root and hw.
            return WidgetHeadlineBinding(text, text)
        }
    }
}
