package app.camera

import android.net.Uri

/** Receives the picture a camera capture saved, by its content Uri. */
fun interface CameraHandler {
    fun onImageCaptured(uri: Uri)
}
