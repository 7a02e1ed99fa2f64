package app.share

/** A person or page picked to share an item with: the share screen's [entry]. */
data class ShareTarget(val entry: ShareItemViewModel.Target)
