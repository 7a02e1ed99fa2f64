package app.activity.hilt

import androidx.recyclerview.widget.DiffUtil
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** Tells paged lists of wiki articles which rows stay the same article (by id) and which changed. */
class ArticleDiffCallback(val kind: Int) : DiffUtil.ItemCallback<WikiArticle>() {
    override fun areItemsTheSame(oldItem: WikiArticle, newItem: WikiArticle): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WikiArticle, newItem: WikiArticle): Boolean = oldItem == newItem
}
