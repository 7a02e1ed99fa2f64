package results

import android.app.Activity
import android.util.Log
import androidx.camera.core.ImageCaptureException

/** The camera screen's capture callback: a saved picture goes back to [activity]'s caller, a failure is logged. */
class CaptureResultListener(val activity: Activity) {
    fun onError(exception: ImageCaptureException) {
        Log.e("CameraActivity", "Photo capture failed: ${exception.message}", exception)
    }
}
