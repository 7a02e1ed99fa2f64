package preview

/** The result of a link preview's fetch: its status and content. */
typealias PreviewResult = com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse
