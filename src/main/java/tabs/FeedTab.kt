package tabs

/** A feed page chosen to open first, by its app key. */
data class FeedTab(val key: String) : java.io.Serializable
