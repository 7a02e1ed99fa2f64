/*
 * Serializable block data holding its raw content as one string.
 */
package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

@Serializable
data class UnKnownBlockDataResponse(val data: String) : ContentBlockDataResponse()
