package app.data.model

/** The sender of a comment (a row of `sender`), under the name the comment holders use. */
typealias UserSender = WikiModel
