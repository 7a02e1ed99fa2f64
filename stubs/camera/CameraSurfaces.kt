package camera

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** Stand-in for CameraX's ImageProxy (camera-core is not served): a captured image, closed after use. */
interface ImageHandle : AutoCloseable

/** Stand-in for a CameraX camera state event handed to a receiver. */
class CameraEvent(val state: Any?)

/** Stand-in for CameraX's SurfaceRequest: a [resolution] asking for a surface to draw into. */
class FrameSurfaceRequest(val resolution: Size) {
    private val cancelListeners = ArrayList<Pair<Executor, Runnable>>()
    var surface: Surface? = null
        private set

    fun addCancelListener(executor: Executor, listener: Runnable) {
        cancelListeners += executor to listener
    }

    /** Hands [surface] to the camera; [onResult] runs on [executor] once the camera lets go of it. */
    fun provideSurface(surface: Surface, executor: Executor, onResult: Consumer<Any?>) {
        this.surface = surface
        releaseListener = { executor.execute { onResult.accept(surface) } }
    }

    private var releaseListener: (() -> Unit)? = null

    /** The camera is done with the surface, or the request is cancelled before one is given. */
    fun release() {
        releaseListener?.invoke() ?: cancelListeners.forEach { (executor, listener) -> executor.execute(listener) }
        releaseListener = null
    }

    fun willNotProvideSurface() {
        surface = null
    }
}

/** Stand-in for CameraX's Preview.SurfaceProvider. */
fun interface SurfaceRequestHandler {
    fun onSurfaceRequested(request: FrameSurfaceRequest)
}
