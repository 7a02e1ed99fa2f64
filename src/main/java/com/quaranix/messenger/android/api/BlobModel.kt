package com.quaranix.messenger.android.api

import kotlinx.serialization.Serializable

/** A stored file (blob) that a form value points to. */
@Serializable
data class BlobModel(
    val id: String? = null,
    val uid: String? = null,
    val name: String? = null,
    val contentType: String? = null,
    val size: Long? = null,
)
