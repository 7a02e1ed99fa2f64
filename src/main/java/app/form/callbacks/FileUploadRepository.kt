/*
 * Manages file-upload records in the local database and runs upload actions as fire-and-forget Rx
 * chains. Each action method subscribes on dbScheduler, returns at once, ignores the emitted value
 * and routes any error to errorHandler.handleError. The other methods read or rewrite upload rows
 * through uploadDao, and observeAttachmentUpload exposes a stream of one attachment's upload.
 */
package app.form.callbacks

import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import app.data.model.FileUpload
import app.data.model.UploadRequest
import app.channel.MessageWithUploads
import app.onboarding.ErrorViewModel
import app.util.Uniquizer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import od.T_2

class FileUploadRepository(
    database: CoyoDatabase,
    private val dbScheduler: Scheduler,
    val errorHandler: ErrorViewModel,
    uniquizer: Uniquizer
) {

    private val attachmentDao = database.attachmentDao()

    init {
        database.messageDao()
    }

    private val fileUploadDao = database.fileUploadDao()
    val uploadDao = database.uploadDao()
    private val messageUploadDao = database.messageUploadDao()
    private val attachmentUploadDao = database.attachmentUploadDao()

    fun observeAttachmentUpload(attachmentId: String): Observable<FileUpload> {
        val empty = FileUpload.EMPTY
        // An upload equal to FileUpload.EMPTY is swapped for the shared EMPTY instance, so every
        // empty result is the same object. The DAO query is subscribed on dbScheduler.
        return uploadDao.findByAttachmentFlow(attachmentId)
            .map { upload -> if (upload == empty) empty else upload }
            .subscribeOn(dbScheduler)
    }

    fun retryUpload(upload: UploadRequest) {
        // Errors reach errorHandler; the caller is told of neither success nor failure.
        T_2(Observable.fromCallable { upload }, 1)
            .subscribeOn(dbScheduler)
            .subscribe({}, { errorHandler.handleError(it) })
    }

    fun startUpload(upload: FileUpload) {
        Single
            .fromCallable { upload }
            .subscribeOn(dbScheduler)
            .subscribe({}, { errorHandler.handleError(it) })
    }

    fun cancelUpload(uploadId: String) {
        Observable
            .fromCallable { uploadId }
            .subscribeOn(dbScheduler)
            .subscribe(
                {},
                { errorHandler.handleError(it) }
            )
    }

    suspend fun withTransaction() =
        uploadDao.getAll()

    /**
     * Inserts a copy carrying the new state and returns that copy; the upload passed in keeps its
     * old state.
     */
    fun updateUploadState(upload: FileUpload, uploadState: UploadState) =
        upload
            .copy(uploadState = uploadState)
            .also(uploadDao::insert)

    fun linkUploadsToMessage(
        attachmentId: String,
        fileUploadId: String,
        messageWithUploads: MessageWithUploads
    ) {
        // The DAO calls run right away; only the combined result is handled on the scheduler.
        val checkFileUploads = Single.just(fileUploadDao.findById(fileUploadId))
        val checkAttachmentUploads = Single.just(attachmentUploadDao.findById(attachmentId))
        val checkAttachments = Single.just(attachmentDao.countById(attachmentId))

        // zip emits only after all three Singles succeed; their Int results are dropped and
        // messageWithUploads is emitted and ignored. Because the DAO calls above run before this
        // chain exists, an exception thrown by one of them escapes this method instead of reaching
        // errorHandler.
        Single
            .zip(checkFileUploads, checkAttachmentUploads, checkAttachments) { _: Int, _: Int, _: Int -> messageWithUploads }
            .subscribeOn(dbScheduler)
            .subscribe(
                {},
                { errorHandler.handleError(it) }
            )
    }

    /**
     * Every other field of fileUpload is kept; a null length is stored as null rather than keeping
     * the old length.
     */
    fun updateFileUpload(fileUpload: FileUpload, length: Long?, fileName: String, contentType: String) =
        uploadDao.upsert(fileUpload.copy(filename = fileName, contentType = contentType, length = length))
}
