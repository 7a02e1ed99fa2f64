/*
 * Serializable story content block pairing a type string with unknown-block string data.
 */
package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

@Serializable
data class UnknownStoryContentBlockResponse(
    override val type: String,
    override val data: UnKnownBlockDataResponse
) : StoryContentBlockResponse()
