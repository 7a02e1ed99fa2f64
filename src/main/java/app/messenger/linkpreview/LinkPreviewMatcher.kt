package app.messenger.linkpreview

/**
 * Keeps a word only if no link preview contains it: the loaded previews for id 0,
 * the selected previews otherwise.
 */
class LinkPreviewMatcher(val viewModel: MessageComposerViewModel, val id: Int) : (String) -> Boolean {

    override fun invoke(word: String): Boolean = when (id) {
        0 -> {
            val previews = viewModel.linkPreviews.value
            // While the loaded list is null, every word is rejected, not only the ones that match.
            previews != null && previews.none { it.url?.contains(word) == true }
        }
        else -> viewModel.selectedPreviews.none { it.url?.contains(word) == true }
    }
}
