package app.data.model

/** A row of the `page` table. */
typealias PageEntity = AttachmentItem
