package com.quaranix.messenger.android.io.network.exceptions

/** Raised from an answer of the workspace server (see ErrorViewModel.handleError). */
class TokenRefreshFailedException(message: String? = null) : Exception(message)
