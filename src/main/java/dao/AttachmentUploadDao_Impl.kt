package dao

/** The Room implementation of AttachmentUploadDao: the generated code is app.store.AttachmentUploadDao itself. */
typealias AttachmentUploadDao_Impl = app.store.AttachmentUploadDao
