package app.messenger.linkpreview

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Told of a link preview. */
interface LinkPreviewListener {
    fun onLinkPreview(linkPreview: LinkPreviewResponse)
}

/** Where the composer is: writing, or sending the post. */
enum class ComposerState {
    EDITING,
    IN_PROGRESS,
}

/** Orders link previews by their position (0: the server's answer, 1: the list shown). */
class LinkPreviewComparator(val id: Int) : Comparator<LinkPreviewResponse> {
    override fun compare(a: LinkPreviewResponse, b: LinkPreviewResponse): Int = (a.position ?: 0).compareTo(b.position ?: 0)
}
