package files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/** A picked content uri as a file in the cache (a file uri is kept as it is). */
fun resolveUri(context: Context, uri: Uri): Uri {
    if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri
    val name = uri.lastPathSegment?.substringAfterLast('/') ?: "picked"
    val file = File(context.cacheDir, "picked-${System.currentTimeMillis()}-$name")
    context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    return Uri.fromFile(file)
}

/** An image taken or picked as a file uri the uploads can read. */
fun prepareImageUri(context: Context, uri: Uri): Uri = resolveUri(context, uri)

/** Picked files as files the app can read. */
object FileHelper {
    /** A content uri as a file uri in the cache (a file uri as it is). */
    fun resolveFile(context: Context, uri: Uri): Uri = resolveUri(context, uri)

    fun copyToCache(context: Context, uri: Uri): Uri = prepareImageUri(context, uri)
}
