/*
 * Plugin manifest and its entry points; a plugin decodes as enabled and unrestricted unless told
 * otherwise.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** A plugin with its manifest. */
@Serializable
data class ManifestResponse(
    val id: String = "",
    val enabled: Boolean = true,
    val restricted: Boolean = false,
    val entryPoints: List<EntryPointResponse> = emptyList(),
)

/**
 * height and origin stay null when absent.
 */
@Serializable
data class EntryPointResponse(
    val id: String = "",
    val url: String? = null,
    val origin: List<String>? = null,
    val height: Int? = null,
)
