package com.quaranix.messenger.android.io.model.receive

/** A sender (user, page, workspace): the same model as app.model.SenderItemResponse. */
typealias SenderItemResponse = app.model.SenderItemResponse
