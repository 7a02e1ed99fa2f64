/*
 * Base view model for choosing senders that keeps a list of all senders and a list of selected
 * ones. It publishes the selected list through a StateFlow and fills the screen's title and search
 * placeholder from translations on creation. Subclasses supply search and target handling through
 * the abstract methods. updateSender is the shared path that keeps both lists' checked flags in
 * step for a toggled item.
 */
package app.form.selection

import W0.r_2
import androidx.lifecycle.viewModelScope
import app.form.callbacks.FileUploadRepository
import attachments.AttachmentViewModel
import com.quaranix.messenger.android.R
import contacts.ContactRepository
import files.FileHelper
import files.Uniqizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog
import storage.SharedPrefsStorage
import translations.TranslationsRepository
import app.sync.FileUploader
import kotlin.coroutines.CoroutineContext

abstract class SenderSelectViewModel(
    val sharedPrefsStorage: SharedPrefsStorage,
    val contactRepository: ContactRepository,
    coroutineCtx: CoroutineContext,
    attachmentDaoWrapper: FileUploadRepository,
    uniqizer: Uniqizer,
    fileUploader: FileUploader,
    translationsRepository: TranslationsRepository,
    fileHelper: FileHelper,
) : AttachmentViewModel(uniqizer, fileUploader, attachmentDaoWrapper, coroutineCtx, translationsRepository, fileHelper) {
    private val job = Job()
    val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
    val searchQuery: StateFlow<String> = searchQueryFlow
    protected val selectedSenders: r_2<SenderItem> = r_2()
    val selectedSenderItems: r_2<SenderItem> = selectedSenders
    val selectedSendersFlow: MutableStateFlow<r_2<SenderItem>> = MutableStateFlow(selectedSenderItems)
    protected val selectedSendersState: MutableStateFlow<r_2<SenderItem>> = selectedSendersFlow
    protected val allSenders: r_2<SenderItem> = r_2()
    val allSenderItems: r_2<SenderItem> = allSenders

    private val uiState = MutableStateFlow(SelectTargetUiModel())
    val uiStateFlow: StateFlow<SelectTargetUiModel> = uiState

    init {
        contactRepository.contactDao.observeContact(contactRepository.sharedPrefsStorage.getUserId())
        // Strings are fetched on the IO dispatcher and written with update, so uiState keeps its
        // empty defaults until this finishes.
        viewModelScope.launch(Dispatchers.IO) {
            val translations = this@SenderSelectViewModel.translationsRepository
            uiState.update {
                val title = translations.getString(R.string.select_recipient_headline)
                val searchPlaceHolder = translations.getString(R.string.forward_search_placeholder, 0)
                it.copy(title = title, searchPlaceHolder = searchPlaceHolder)
            }
        }
    }

    abstract fun onSearchChanged(newSearch: String)

    abstract fun onTargetSelected(target: String)

    fun updateSender(item: SenderItem) {
        try {
            // A sender counts as new when no selected entry shares its sender id, and a new one is
            // appended as checked with comitted false.
            if (selectedSenders.isEmpty() || selectedSenders.all { item.sender.id != it.sender.id }) {
                selectedSenders.add(item.copy(checked = true, comitted = false))
            } else {
                val index = selectedSenders.indexOfFirst { item.sender.id == it.sender.id }
                // Toggles from the passed item's checked flag, not the stored one, so an item
                // passed with checked = true ends up false in the selected list.
                selectedSenders[index] = selectedSenders[index].copy(checked = !item.checked, comitted = false)
            }
            val index = allSenders.indexOfFirst { item.sender.id == it.sender.id }
            // Senders missing from allSenders are skipped; a present one gets the same flipped
            // flag, so an unchecked item passed in becomes checked in both lists.
            if (index >= 0) {
                allSenders[index] = allSenders[index].copy(checked = !item.checked)
            }
        } catch (e: Exception) {
            AppLog.logger.error(e)
        }
        selectedSendersFlow.value = selectedSenders
    }
}
