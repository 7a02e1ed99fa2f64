package util

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import model.UploadItem
import utils.debounce as debounced
import utils.toUploadFile

/** The latest value, once no other came for [millis] ms. */
fun <T> LiveData<T>.debounce(millis: Long): LiveData<T> = debounced(millis)

/** The keyboard of [fragment]'s view goes. */
fun hideKeyboard(fragment: Fragment) {
    fragment.view?.hideKeyboard()
}

/** Asks for the permission to read the user's images. */
@Suppress("DEPRECATION")
fun Fragment.requestStoragePermission() {
    requestPermissions(arrayOf(permissions.storagePermission), 1014)
}

/** A picked file as an upload of the composer. */
fun Uri.toUpload(): UploadItem = toUploadFile()
