package com.quaranix.messenger.android.io.network.exceptions

/** Raised from an answer of the workspace server (see ErrorViewModel.handleError). */
class UserDeletedException(message: String? = null) : Exception(message)
