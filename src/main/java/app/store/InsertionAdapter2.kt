package app.store

/** The shared insert adapter of the small tables, picked by number (see AttachmentDownloadBinder). */
typealias InsertionAdapter2 = AttachmentDownloadBinder
