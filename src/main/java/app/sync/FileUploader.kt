package app.sync

import android.content.Context
import app.comments.AttachmentFactory
import app.media.ImageCompressor
import app.data.model.FileUpload
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/** Uploads files to the workspace. */
@Singleton
open class FileUploader @Inject constructor(val context: Context, private val api: CoyoApiInterface) {

    private val running = SupervisorJob()

    /** Where uploads queued for sending go (ActionDispatcher kind 28); null while nothing takes them. */
    var sendChannel: SendChannel<FileUpload>? = null

    /**
     * Sends the [file] of [upload] to the server (as AttachmentFactory makes it: a picture compressed
     * unless the original is to be sent) and gives the id the server stored it under.
     */
    open suspend fun upload(upload: FileUpload, file: File): String = withContext(running) {
        val attachment = AttachmentFactory(api, ImageCompressor(context.cacheDir))
            .createAttachment(upload.contentType ?: "application/octet-stream", file.path, upload.sendOriginalFile)
        val response = api.uploadFile(upload.filename ?: file.name, attachment.file.asRequestBody(attachment.mediaType))
        if (!response.isSuccessful) throw HttpException(response)
        response.body()?.id ?: throw IOException("No id for ${file.name}")
    }

    /** Sends the files picked for a comment (under their names and types) and gives their ids, in order. */
    suspend fun upload(uploads: List<model.Upload>): List<String> = uploads.map {
        val file = app.files.FileHelper.resolveFile(context, it.uri)
        val type = context.contentResolver.getType(it.uri) ?: java.net.URLConnection.guessContentTypeFromName(file.name)
        upload(FileUpload.EMPTY.copy(filename = it.name, contentType = type), file)
    }

    /** Cancels the uploads still pending. */
    open fun cancelUploads() {
        running.cancelChildren()
    }
}
