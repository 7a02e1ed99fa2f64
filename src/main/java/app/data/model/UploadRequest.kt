package app.data.model

/** An upload asked for again: the file upload it is about. */
data class UploadRequest(val upload: FileUpload)
