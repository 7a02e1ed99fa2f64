package createitem

import app.messenger.linkpreview.ComposerState
import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Told when the user picks a suggested link preview for the post. */
interface LinkPreviewListener {
    fun addLinkPreview(linkPreview: LinkPreviewResponse)
}

/** The composer's state under the name the post screen uses. */
typealias PostingState = ComposerState
