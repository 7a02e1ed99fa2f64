/*
 * A downloads widget's file list; missing files decode as an empty list, and each file is
 * accessible by default.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** Files of a downloads widget. */
@Serializable
data class DownloadsWidgetResponse(
    val files: List<DownloadWidgetDataResponse> = emptyList(),
)

@Serializable
data class DownloadWidgetDataResponse(
    val id: String = "",
    val title: String? = null,
    val name: String? = null,
    val accessible: Boolean = true,
)
