package app.paging

import com.quaranix.messenger.android.io.model.receive.CommentResponse

/** A loaded page of comments of one target, handed to a CommentableRepository to keep. */
class CommentList(val comments: List<CommentResponse>)
