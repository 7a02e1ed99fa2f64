/*
 * Serializable body carrying a list of URL strings, which may be empty.
 */
package com.quaranix.messenger.android.io.model

import kotlinx.serialization.Serializable

@Serializable
data class LinkPreviewsPostRequest(
    val urls: List<String>,
)
