package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** Vote count of one poll option. */
@Serializable
data class PollWidgetOptionResponse(
    val optionId: String = "",
    val count: Int = 0,
)
