package com.quaranix.messenger.android.io.network.exceptions

/** Raised from an answer of the workspace server (see ErrorViewModel.handleError). */
class AppUpdateForcedException(message: String? = null) : java.io.IOException(message)
