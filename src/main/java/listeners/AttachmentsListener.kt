package listeners

/** Told when an attachment of a list is clicked: its [position] in [list]. */
interface AttachmentsListener {
    fun onAttachmentClicked(position: Int, list: List<*>)
}
