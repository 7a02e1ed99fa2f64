package render

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.core.util.Consumer
import executors.ProcessorExecutor
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for CameraX's OpenGlRenderer (camera-core is not served): draws input frames to output surfaces. */
class GlRenderer {
    val initialized = AtomicBoolean(true)
    val glThread: Thread = Looper.getMainLooper().thread
    val textureId = 1
    val outputSurfaces = ArrayList<Surface>()

    fun registerOutputSurface(surface: Surface) {
        outputSurfaces += surface
    }
}

/** Stand-in for CameraX's per-frame listener of DefaultSurfaceProcessor. */
fun interface FrameListener {
    fun onFrame(timestamp: Long)
}

/** Stand-in for CameraX's SurfaceOutput: an output the processor draws into. */
class SurfaceOutput(private val surface: Surface) {
    var closeListener: Consumer<Any?>? = null

    fun obtainSurface(executor: Executor, listener: Consumer<Any?>): Surface {
        closeListener = listener
        return surface
    }
}

/** Stand-in for CameraX's DefaultSurfaceProcessor: its renderer, outputs and frame listeners. */
class SurfaceProcessor(val renderer: GlRenderer = GlRenderer()) : SurfaceTexture.OnFrameAvailableListener {
    val handler = Handler(Looper.getMainLooper())
    val executor: ProcessorExecutor = Executor { handler.post(it) }
    var inputSurfaceCount = 0
    val frameListeners = ArrayList<FrameListener>()
    val outputSurfaces = LinkedHashMap<SurfaceOutput, Surface>()

    override fun onFrameAvailable(texture: SurfaceTexture) {
        frameListeners.forEach { it.onFrame(texture.timestamp) }
    }
}

/** Stand-in for CameraX's release of an input surface once the camera lets go of it. */
class InputSurfaceCallback(
    private val processor: SurfaceProcessor,
    private val request: camera.FrameSurfaceRequest,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        processor.inputSurfaceCount--
    }
}
