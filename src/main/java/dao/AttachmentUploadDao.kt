package dao

/** The AttachmentUploadDao of the databases (generated code in app.store). */
typealias AttachmentUploadDao = app.store.AttachmentUploadDao
