package com.quaranix.messenger.android.feature.home.timeline.createitem

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.messenger.linkpreview.ComposerState
import app.messenger.linkpreview.LinkPreviewFetchJob
import app.messenger.linkpreview.MessageComposerViewModel
import base.InsertionAdapter
import navigation.Navigator
import settings.FeatureFlags

/*
 * What the composer screen calls on its view model and its activity base beyond their declared
 * members.
 */

/**
 * Sends the post: an empty text is refused; the picked files go along once uploaded (a failed
 * upload keeps the post back), so do the link previews the user chose. The post goes to the
 * timeline of the saved-state sender, else to the writer's own; once the server has it
 * postCreated is set, else the composer is back to editing.
 */
suspend fun MessageComposerViewModel.sendPost(ownerId: String, text: String) {
    val attachments = if (text.isBlank()) null else uploadedAttachmentIds()
    val created = attachments?.let {
        timelineInteractor.createPost(ownerId, senderId.ifEmpty { ownerId }, text.trim(), it,
            synchronized(linkPreviews) { selectedPreviews.mapNotNull { preview -> preview.url } })
    }
    if (created == null) {
        editingState.i(ComposerState.EDITING)
        return
    }
    mixpanelManager.track("Timeline post created")
    postCreated.value = true
}

/** Looks for links in [text] (LinkPreviewFetchJob); a new text cancels the wait of the last one. */
fun MessageComposerViewModel.fetchLinkPreviews(text: String) {
    linkPreviewJob?.cancel()
    linkPreviewJob = launchInBackground { LinkPreviewFetchJob(text, this@fetchLinkPreviews).invoke(this) }
}

/** ComponentActivity.registerForActivityResult under its shrunk name. */
fun <I, O> ComponentActivity.H(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
    registerForActivityResult(contract, callback)

/** The screen's navigator. */
fun InsertionAdapter.getNavigator(): Navigator = navigator

/** The workspace switches the screen asks for. */
fun InsertionAdapter.getFeatureToggle(): FeatureFlags = FeatureFlags(storage)

/** What the screen does with any activity result first: the picker is gone, so is its loader. */
fun InsertionAdapter.getActivityResultHandler(): ActivityResultHandler = ActivityResultHandler(this)

class ActivityResultHandler(private val activity: InsertionAdapter) {
    /** Hides the keyboard a picker left open. */
    fun handle() {
        activity.currentFocus?.let { ui.ViewUtils.hideKeyboard(it) }
    }
}
