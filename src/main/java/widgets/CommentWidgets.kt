package widgets

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A comment's file to download. */
interface AttachmentCallback {
    fun onDownload(downloadUrl: String, filename: String?)
}

/** A line between the rows of a vertical list. */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
