package discussion

import androidx.recyclerview.widget.RecyclerView
import app.paging.CommentList

/** A comments screen: its [binding]'s recycler shows [commentsAdapter], which takes each loaded list. */
interface CommentsFragment {
    val binding: Binding
    val commentsAdapter: CommentsAdapter

    interface Binding {
        val recycler: RecyclerView
    }

    abstract class CommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        abstract fun submit(comments: CommentList)
    }
}
