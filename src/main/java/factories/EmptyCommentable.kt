package factories

import news.Commentable

/** No item: nothing to comment on. */
fun emptyCommentable() = Commentable("", "", false)
