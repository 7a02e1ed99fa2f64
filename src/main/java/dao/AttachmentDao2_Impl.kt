package dao

/** The Room implementation of AttachmentDao2: the generated code is app.store.AttachmentDao2 itself. */
typealias AttachmentDao2_Impl = app.store.AttachmentDao2
