package dao

/** The Room implementation of FileUploadDao: the generated code is app.store.FileUploadDao itself. */
typealias FileUploadDao_Impl = app.store.FileUploadDao
