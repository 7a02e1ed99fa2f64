package com.quaranix.messenger.android.io.model

/** Preview of one link: the same model as app.model.LinkPreviewResponse. */
typealias LinkPreviewResponse = app.model.LinkPreviewResponse
