package app.state

/** What a list holds: rows ([hasContent]) and/or a failed load ([hasError]). */
data class ListState(val hasContent: Boolean, val hasError: Boolean)
