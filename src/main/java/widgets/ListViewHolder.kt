package widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row holder over its root view. */
open class ListViewHolder(view: View) : RecyclerView.ViewHolder(view)
