/*
 * Abstract RecyclerView holder whose subclasses fill their views from an untyped item.
 */
package app.feed.domain

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Any?)
}
