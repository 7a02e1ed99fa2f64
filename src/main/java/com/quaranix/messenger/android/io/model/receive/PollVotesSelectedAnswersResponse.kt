package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** One answer the user selected in a poll: [id] of the answer, [optionId] of the option. */
@Serializable
data class PollVotesSelectedAnswersResponse(
    val id: String = "",
    val optionId: String = "",
)
