package com.quaranix.messenger.android.io.network

/** An upload to the workspace server failed. */
class UploadFailedException(message: String? = null) : Exception(message)
