package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

/** One content block of a story post: its [type] and its [data]. */
@Serializable
abstract class StoryContentBlockResponse {
    abstract val type: String
    abstract val data: ContentBlockDataResponse
}

/** The data of a story content block. */
@Serializable
abstract class ContentBlockDataResponse

/** The data of a paragraph block: its text. */
@Serializable
data class ParagraphBlockDataResponse(val text: String? = null) : ContentBlockDataResponse()
