package icons

import filetypes.FileType

/** The icon of a file kind (the small one when [small]). */
object FileIcons {
    @JvmStatic
    fun get(type: FileType?, small: Boolean): Int = when (type) {
        FileType.IMAGE -> android.R.drawable.ic_menu_gallery
        FileType.VIDEO, FileType.AUDIO -> android.R.drawable.ic_media_play
        null -> android.R.drawable.ic_menu_help
        else -> android.R.drawable.ic_menu_agenda
    }
}
