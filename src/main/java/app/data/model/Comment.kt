package app.data.model

/** A stored comment, under the name the comment holders use. */
typealias Comment = CommentEntity
