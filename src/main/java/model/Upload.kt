package model

import android.net.Uri

/** A file picked for a comment or post, with the text shown for it in the composer. */
data class Upload(val uri: Uri, val name: String?, val htmlFileInfo: String?)

/** A picked file of the sub-comments' composer. */
typealias UploadItem = Upload
