package com.quaranix.messenger.android.io.network.exceptions

/** The server refused a vote (HTTP 400): the poll is closed. */
class PollClosedException(val code: Int) : Exception("The poll is closed")
