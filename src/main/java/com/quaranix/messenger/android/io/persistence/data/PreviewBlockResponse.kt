/*
 * Serializable story content block pairing a type string with preview block data.
 */
package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

@Serializable
data class PreviewBlockResponse(
  override val type: String,
  override val data: PreviewBlockDataResponse
) : StoryContentBlockResponse()
