package sharing

/** What the share sheet shares: an item's link and headline, its id and kind. */
data class ShareData(val url: String, val headline: String, val id: String, val kind: String?)
