package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** A report of an item, with the reporter's reason. */
@Serializable
data class ReportRequest(val reason: String)
