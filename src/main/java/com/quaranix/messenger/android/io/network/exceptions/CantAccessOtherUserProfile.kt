package com.quaranix.messenger.android.io.network.exceptions

/** Raised from an answer of the workspace server (see ErrorViewModel.handleError). */
class CantAccessOtherUserProfile(message: String? = null) : Exception(message)
