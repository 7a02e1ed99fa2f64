package app.messenger.linkpreview

import com.quaranix.messenger.android.io.model.LinkPreviewResponse

/** Listener that ignores link preview events. */
object EmptyLinkPreviewListener : LinkPreviewListener {

    /**
     * Every preview passed here is dropped without effect.
     */
    override fun onLinkPreview(linkPreview: LinkPreviewResponse) {
    }
}
