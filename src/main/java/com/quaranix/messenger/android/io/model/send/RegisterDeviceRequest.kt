package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** Registers this device's push [token] for the signed-in user. */
@Serializable
data class RegisterDeviceRequest(
    val token: String,
    val platform: String = "ANDROID",
)
