package dao

/** The Room implementation of AttachmentDownloadDao: the generated code is app.store.AttachmentDownloadDao itself. */
typealias AttachmentDownloadDao_Impl = app.store.AttachmentDownloadDao
