package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Files picked for a chat. */
object FileHelper {
    /** A copy of the content [uri] in the app's cache, named like the picked file. */
    fun resolveFile(context: Context, uri: Uri): File {
        if (uri.scheme == "file") return File(uri.path!!)
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: (uri.lastPathSegment ?: "upload")
        val file = File(context.cacheDir, name.substringAfterLast('/'))
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** The file Uri [uri] as the content Uri of the app's file provider, or itself without one. */
    fun toContentUri(context: Context, uri: Uri): Uri = runCatching {
        androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path!!))
    }.getOrDefault(uri)
}
