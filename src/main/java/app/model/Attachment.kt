package app.model

/** The chat's attachment row under the name the message actions use. */
typealias Attachment = app.data.model.Attachment
