/*
 * Ties one camera2 capture to a Guava SettableFuture that callers see as completion. Completed,
 * failed and aborted each set the same null value, so a waiter learns only that the capture ended,
 * not how; any set after the first is ignored.
 */
package app.compat

import adapter.CompletionFuture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import com.google.common.util.concurrent.SettableFuture

/** Watches one capture request: [completion] completes when it ends (done, failed or aborted). */
class MonitoredCaptureCallback(private val kind: Int) : CameraCaptureSession.CaptureCallback() {
    private val result: SettableFuture<Any?> = SettableFuture.create()
    /**
     * Made once, so every reader shares the same object.
     */
    val completion: Any = CompletionFuture(result)

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, total: TotalCaptureResult) {
        result.set(null)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        result.set(null)
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        result.set(null)
    }
}
