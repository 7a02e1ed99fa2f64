package app.errors

/** An error to show: its [message] and, where known, the [details] behind it. */
data class ErrorMessage(val message: String, val details: String?)
