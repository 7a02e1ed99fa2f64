/*
 * Backs the message composer, reading sender id, sender name and timeline type from the saved
 * state with an empty string when absent. It owns the link preview state that the other classes
 * share: linkPreviews holds loaded previews, selectedPreviews holds chosen ones, and both are
 * consulted when filtering new URLs. linkPreviewJob keeps the running fetch, and the hint texts
 * come from the base class's translation lookup.
 */
package app.messenger.linkpreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.comments.ChannelFragment
import app.common.LiveDataMappers
import app.composer.ComposerBaseViewModel
import app.form.callbacks.FileUploadRepository
import app.interactors.LinkPreviewInteractor
import app.onboarding.ErrorViewModel
import app.sync.FileUploader
import app.translations.TranslationsRepository
import app.util.FileHelper
import app.util.MixpanelManager
import app.util.StateLiveData
import app.util.Uniqizer
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import com.quaranix.messenger.android.R

class MessageComposerViewModel(
    val timelineInteractor: ChannelFragment,
    val viewModelErrorHandler: ErrorViewModel,
    coroutineCtx: CoroutineContext,
    fileUploader: FileUploader,
    val attachmentDaoWrapper: FileUploadRepository,
    uniqizer: Uniqizer,
    val linkPreviewInteractor: LinkPreviewInteractor,
    val mixpanelManager: MixpanelManager,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
    fileHelper: FileHelper,
) : ComposerBaseViewModel(uniqizer, fileUploader, attachmentDaoWrapper, coroutineCtx, translationsRepository, fileHelper) {
    /**
     * Holds the current preview fetch so it can be cancelled before a newer one starts.
     */
    var linkPreviewJob: Job? = null
    /**
     * The composer starts in EDITING state.
     */
    val editingState: StateLiveData<ComposerState> = StateLiveData<ComposerState>().also { it.value = ComposerState.EDITING }
    val senderId: String = savedStateHandle.get<String>("senderId") ?: ""
    val senderName: String = savedStateHandle.get<String>("senderName") ?: ""
    val timelineType: String = savedStateHandle.get<String>("timelineType") ?: ""
    /**
     * Starts as an empty list rather than null, so the loaded-preview filter accepts words before
     * any fetch completes.
     */
    val linkPreviews: MutableLiveData<List<LinkPreviewResponse>> =
        MutableLiveData<List<LinkPreviewResponse>>().also { it.value = emptyList() }
    /**
     * androidx map recomputes only when linkPreviews changes and an observer is active.
     */
    val linkPreviewsLive = linkPreviews.map(LiveDataMappers(29))
    /**
     * LinkedHashSet keeps insertion order and ignores a preview equal to one already present.
     */
    val selectedPreviews = LinkedHashSet<LinkPreviewResponse>()
    val hint = translatedText(R.string.create_item_hint)
    val emptyStateText = translatedText(R.string.create_item_empty)
}
