package dao

/** The Room implementation of AttachmentDao: the generated code is app.store.AttachmentDao itself. */
typealias AttachmentDao_Impl = app.store.AttachmentDao
