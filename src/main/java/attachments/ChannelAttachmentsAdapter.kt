package attachments

/** The attachment grid of ChannelAttachmentsActivity. */
typealias ChannelAttachmentsAdapter = activities.AttachmentsAdapter
