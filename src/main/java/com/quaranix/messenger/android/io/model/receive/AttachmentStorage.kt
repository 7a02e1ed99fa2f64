package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where an attachment's file is kept: the blob store or a sender's file library. */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.AttachmentStorage")
enum class AttachmentStorage {
    LOCAL_BLOB_STORAGE,
    LOCAL_FILE_LIBRARY,
}
