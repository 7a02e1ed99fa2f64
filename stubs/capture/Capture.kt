package capture

import androidx.concurrent.futures.ResolvableFuture
import results.CaptureResultListener
import java.util.concurrent.Executor

/**
 * Stand-in for CameraX's TakePictureCallback (camera-core is not served): the [listener] of one
 * take-picture call and the [executor] it is told on.
 */
class CaptureResultCallback(val executor: Executor, val listener: CaptureResultListener?)

/** Stand-in for CameraX's RequestWithCallback: one take-picture request in flight. */
class CaptureRequest(val callback: CaptureResultCallback) {
    /** The capture stage: its [future] is done once the camera has taken the picture. */
    class Stage(val future: ResolvableFuture<Any?> = ResolvableFuture.create())

    val capture = Stage()
    var aborted = false
    var finished = false
        private set

    fun finish() {
        finished = true
    }
}

/** Stand-in for CameraX's TakePictureManager side of a request: the processing pipeline's callback. */
class CaptureCallback(val request: CaptureRequest)

/** Stand-in for CameraX's TakePictureManager queue of waiting requests. */
class CaptureQueue {
    val requests = ArrayDeque<CaptureRequest>()
}

/** Stand-in for CameraX's delivery of an in-memory result (kind 1: an image, 2: a bitmap) to the listener. */
class CaptureResultTask(val callback: CaptureResultCallback, val result: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) (result as AutoCloseable).close()
    }
}
