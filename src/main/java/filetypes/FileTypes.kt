/*
 * Maps a file name to a file kind by a case-insensitive lookup of its last extension in fixed
 * lists.
 */
package filetypes

/** The kind of a file, by its name's extension. */
enum class FileType { IMAGE, VIDEO, AUDIO, PDF, DOCUMENT, SPREADSHEET, PRESENTATION, ARCHIVE }

object FileTypes {
    private val extensions = mapOf(
        FileType.IMAGE to listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"),
        FileType.VIDEO to listOf("mp4", "mov", "avi", "mkv", "webm", "3gp"),
        FileType.AUDIO to listOf("mp3", "wav", "ogg", "m4a", "aac", "flac"),
        FileType.PDF to listOf("pdf"),
        FileType.DOCUMENT to listOf("doc", "docx", "odt", "rtf", "txt", "pages"),
        FileType.SPREADSHEET to listOf("xls", "xlsx", "ods", "csv", "numbers"),
        FileType.PRESENTATION to listOf("ppt", "pptx", "odp", "key"),
        FileType.ARCHIVE to listOf("zip", "rar", "7z", "tar", "gz"),
    )

    /** The kind of [fileName], or null when its extension names none. */
    @JvmStatic
    fun fromFileName(fileName: String?): FileType? {
        // A name with no dot gives the empty string, which no list holds, so the result is null;
        // "Report.PDF" gives "pdf", and "backup.tar.gz" gives "gz".
        val extension = fileName?.substringAfterLast('.', "")?.lowercase() ?: return null
        // Entries are checked in declaration order; the first list holding the extension wins.
        return extensions.entries.firstOrNull { extension in it.value }?.key
    }
}
