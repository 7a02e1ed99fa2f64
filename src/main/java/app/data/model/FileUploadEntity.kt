package app.data.model

/** A row of `file_upload`, FileUpload, under the name the upload screens use. */
typealias FileUploadEntity = FileUpload
