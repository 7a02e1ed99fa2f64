package attachments

import filetypes.FileType

/** The case of each file kind (by ordinal) in the single-file widget's label switch; 0 is none. */
object AttachmentTypeMapping {
    @JvmField
    val switchMap: IntArray = IntArray(FileType.entries.size).also {
        it[FileType.IMAGE.ordinal] = 1
        it[FileType.VIDEO.ordinal] = 2
        it[FileType.AUDIO.ordinal] = 3
        it[FileType.PDF.ordinal] = 4
        it[FileType.DOCUMENT.ordinal] = 5
        it[FileType.SPREADSHEET.ordinal] = 6
        it[FileType.PRESENTATION.ordinal] = 14
    }
}
