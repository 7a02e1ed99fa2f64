package androidx.camera.core

/** Stand-in for CameraX's ImageCaptureException (camera-core is not served): a capture that failed. */
class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
