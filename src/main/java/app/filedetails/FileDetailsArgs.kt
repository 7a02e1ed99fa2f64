package app.filedetails

/** The file a details screen shows: file [id] of sender [contextId]. */
data class FileDetailsArgs(val id: String?, val contextId: String?)
