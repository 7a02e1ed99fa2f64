package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row view of an ItemAdapterBase list, shown by [bind] (null for a page not loaded yet). */
abstract class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ListItem?)
}
