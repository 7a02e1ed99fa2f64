package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import cameraconfig.OptionsBuilder

/** Stand-in for CameraX camera2's ZoomImpl interface (camera-camera2 is not served): the zoom of a camera. */
interface ZoomController {
    fun onCaptureResult(result: TotalCaptureResult)
    fun addRequestOption(options: OptionsBuilder)
    fun getMinZoom(): Float
    fun getMaxZoom(): Float
    fun resetZoom()
}

/** Stand-in for CameraX camera2's combined capture callback: hands each event to every callback in turn. */
class CallbackChain(private val callbacks: List<CameraCaptureSession.CaptureCallback>) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureStarted(session: CameraCaptureSession, request: android.hardware.camera2.CaptureRequest, timestamp: Long, frameNumber: Long) {
        callbacks.forEach { it.onCaptureStarted(session, request, timestamp, frameNumber) }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: android.hardware.camera2.CaptureRequest, result: TotalCaptureResult) {
        callbacks.forEach { it.onCaptureCompleted(session, request, result) }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: android.hardware.camera2.CaptureRequest, failure: android.hardware.camera2.CaptureFailure) {
        callbacks.forEach { it.onCaptureFailed(session, request, failure) }
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        callbacks.forEach { it.onCaptureSequenceAborted(session, sequenceId) }
    }
}
