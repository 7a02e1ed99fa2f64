package callbacks

import androidx.core.util.Consumer

/** Stand-in for CameraX's output surface close listener (kind 1: the processor lets go of the output's surface). */
class DispatchConsumer(val kind: Int, val owner: Any?, val argument: Any?) : Consumer<Any?> {
    override fun accept(event: Any?) {
        (owner as render.SurfaceProcessor).outputSurfaces.remove(argument)
    }
}
