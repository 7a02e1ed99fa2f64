package com.quaranix.messenger.android.io.network.exceptions

/** Raised from an answer of the workspace server (see ErrorViewModel.handleError). */
class CantAccessPagesException(message: String? = null) : Exception(message)
