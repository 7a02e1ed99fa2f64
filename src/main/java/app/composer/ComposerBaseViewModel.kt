package app.composer

/** The composers' base, the picked files' view model. */
typealias ComposerBaseViewModel = attachments.AttachmentViewModel
