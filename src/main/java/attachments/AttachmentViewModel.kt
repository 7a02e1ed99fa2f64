package attachments

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.FileUpload
import app.data.model.UploadRequest
import app.form.callbacks.FileUploadRepository
import app.sync.FileUploader
import com.quaranix.messenger.android.io.model.UploadState
import files.FileHelper
import files.Uniqizer
import java.io.File
import java.net.URLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Upload
import translations.TranslationsRepository

/**
 * The base of the composers (app.composer.ComposerBaseViewModel) and the recipient pickers: the
 * picked files, each stored in `file_upload` through [uploadRepository] and uploaded at once by
 * [fileUploader]; a failed one is uploaded again when tapped, another one tapped is removed.
 */
abstract class AttachmentViewModel(
    private val uniqizer: Uniqizer,
    private val fileUploader: FileUploader,
    private val uploadRepository: FileUploadRepository,
    private val workContext: CoroutineContext,
    val translationsRepository: TranslationsRepository,
    private val fileHelper: FileHelper,
) : ViewModel() {

    private val fileUploads = ArrayList<FileUpload>()

    /** The picked files as the composer lists them. */
    val uploads: S_2<List<Upload>> = S_2(emptyList())

    /** Whether any file is picked. */
    val showUploads: S_2<Boolean> = S_2(false)

    /** Set once the post is sent. */
    val postCreated: S_2<Boolean> = S_2()

    fun translatedText(id: Int): LiveData<String> = translationsRepository.text(id)

    fun getStringLiveData(id: Int): S_2<String> = S_2(translationsRepository.t(id))

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Runs [block] off the main thread while the view model lives. */
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(workContext, block = block)

    /** Picks the file at [uri]: it is stored as queued and uploaded. */
    fun addAttachment(uri: Uri) {
        val upload = FileUpload(uniqizer.uniqueId(), null, uri.toString(), uri.lastPathSegment, null, null,
            System.currentTimeMillis(), null, UploadState.QUEUED, false)
        replace(upload)
        upload(upload)
    }

    /** A failed upload is tried again; any other picked file is removed. */
    fun onUploadClicked(upload: Upload) {
        val picked = synchronized(fileUploads) { fileUploads.firstOrNull { it.localUri == upload.uri.toString() } } ?: return
        if (picked.uploadState == UploadState.FAILED) {
            uploadRepository.retryUpload(UploadRequest(picked))
            upload(picked)
        } else {
            uploadRepository.cancelUpload(picked.id)
            launchInBackground { uploadRepository.updateUploadState(picked, UploadState.CANCELLED) }
            synchronized(fileUploads) { fileUploads.removeAll { it.id == picked.id } }
            publish()
        }
    }

    /**
     * The server ids of the picked files once none is uploading any more; null when one of them
     * failed.
     */
    suspend fun uploadedAttachmentIds(): List<String>? = kotlinx.coroutines.withContext(workContext) {
        while (true) {
            val picked = synchronized(fileUploads) { fileUploads.toList() }
            if (picked.any { it.uploadState == UploadState.FAILED }) return@withContext null
            if (picked.all { it.uploadState == UploadState.UPLOADED }) return@withContext picked.mapNotNull { it.serverUid }
            delay(50)
        }
        @Suppress("UNREACHABLE_CODE")
        null
    }

    private fun upload(upload: FileUpload) {
        viewModelScope.launch(workContext) {
            val context = fileUploader.context
            var current = upload
            try {
                val file = File(fileHelper.resolveFile(context, Uri.parse(upload.localUri)).path!!)
                val type = context.contentResolver.getType(Uri.parse(upload.localUri))
                    ?: URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                current = uploadRepository.updateFileUpload(upload, file.length(), file.name, type)
                uploadRepository.startUpload(current)
                current = uploadRepository.updateUploadState(current, UploadState.UPLOADING).also { replace(it, addIfMissing = false) }
                val serverId = fileUploader.upload(current, file)
                current = uploadRepository.updateUploadState(
                    current.copy(serverUid = serverId, uploaded = System.currentTimeMillis()), UploadState.UPLOADED)
            } catch (e: Exception) {
                current = uploadRepository.updateUploadState(current, UploadState.FAILED)
            }
            replace(current, addIfMissing = false)
        }
    }

    /** Puts [upload] in place of the picked file with its id; one no longer picked is added only when [addIfMissing]. */
    private fun replace(upload: FileUpload, addIfMissing: Boolean = true) {
        synchronized(fileUploads) {
            val index = fileUploads.indexOfFirst { it.id == upload.id }
            if (index >= 0) fileUploads[index] = upload else if (addIfMissing) fileUploads.add(upload) else return
        }
        publish()
    }

    private fun publish() {
        val picked = synchronized(fileUploads) { fileUploads.toList() }
        uploads.postValue(picked.map { Upload(Uri.parse(it.localUri), it.filename, it.uploadState.name.lowercase()) })
        showUploads.postValue(picked.isNotEmpty())
    }
}
