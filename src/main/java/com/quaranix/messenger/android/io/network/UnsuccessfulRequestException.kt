package com.quaranix.messenger.android.io.network

/** A backend answer whose HTTP status is not a success. */
object UnsuccessfulRequestException : Exception("Request was not successful")
