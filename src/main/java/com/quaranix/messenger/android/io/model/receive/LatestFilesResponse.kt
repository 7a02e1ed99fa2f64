/*
 * Latest files widget, reusing the downloads widget's file record; empty when absent.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class LatestFilesResponse(
    val id: String = "",
    val senderId: String? = null,
    val showAuthors: Boolean = false,
    val files: List<DownloadWidgetDataResponse> = emptyList(),
)
