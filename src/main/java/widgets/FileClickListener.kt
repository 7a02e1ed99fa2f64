package widgets

import android.content.Intent
import android.view.View
import widgetdata.SingleFileContent

/** A tap on a single-file widget (or its origin): the file's details open. */
class FileClickListener(private val holder: WidgetViewHolder2, private val content: SingleFileContent) : View.OnClickListener {
    constructor(content: SingleFileContent, holder: WidgetViewHolder2) : this(holder, content)

    override fun onClick(view: View) = openFileDetails(view, content.id, content.senderId)
}

/** The file [id] of [senderId] in the file details screen. */
fun openFileDetails(view: View, id: String, senderId: String?) {
    view.context.startActivity(
        Intent(view.context, com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity::class.java)
            .putExtra("id", id).putExtra("contextId", senderId),
    )
}
