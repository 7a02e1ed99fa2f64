/*
 * Serializable content block data that carries a single preview metadata object.
 */
package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable
import app.data.model.PreviewMetaResponse

@Serializable
data class PreviewBlockDataResponse(
  val meta: PreviewMetaResponse
) : ContentBlockDataResponse()
