package app.comments.holder

/** A comment row's view holder. */
typealias CommentHolder = app.feed.domain.CommentViewHolder
