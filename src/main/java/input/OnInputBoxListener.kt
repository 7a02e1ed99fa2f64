package input

import android.net.Uri

/** The composer's attach buttons and picked files. */
interface OnInputBoxListener {
    fun openFilePicker()
    fun onUriSelected(uri: Uri)
    fun takePhoto()
    fun openMediaPicker()
}
