package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

@Serializable
data class PollVotesSelectedAnswerRequest(
    val optionId: String,
)
