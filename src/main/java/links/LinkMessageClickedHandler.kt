package links

/** Opens a link tapped in a message or an attachment list. */
interface LinkMessageClickedHandler {
    fun openUrl(url: String)
}
