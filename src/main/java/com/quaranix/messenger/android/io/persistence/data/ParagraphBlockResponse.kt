/*
 * Serializable story content block pairing a type string with paragraph block data.
 */
package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

@Serializable
data class ParagraphBlockResponse(
  override val type: String,
  override val data: ParagraphBlockDataResponse
) : StoryContentBlockResponse()
