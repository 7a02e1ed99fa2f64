package files

import android.content.Context
import android.net.Uri
import java.io.File

/** Picked and captured files of the composer. */
object FileUtils {
    /** The picked [uri] as a file the app can read. */
    fun getFile(context: Context, uri: Uri): File = File(FileHelper.resolveFile(context, uri).path!!)

    /** A file [uri] as the content uri of the app's file provider (itself without one). */
    fun getUri(context: Context, uri: Uri): Uri = app.files.FileHelper.toContentUri(context, uri)
}
