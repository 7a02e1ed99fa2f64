package app.core

import android.view.View

/** The screen (a fragment) that holds a list's rows. */
typealias ActivityHost = androidx.fragment.app.Fragment

typealias ImageLoader = app.image.ImageLoader

/** A row holder that draws a [ListItem]. */
abstract class ListItemViewHolder(itemView: View) : app.feed.domain.BaseCommentViewHolder(itemView) {
    abstract fun bind(listItem: ListItem?)

    override fun bind(item: Any?) = bind(item as ListItem?)
}
