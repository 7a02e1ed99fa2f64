package dispatch

/** Stand-in for CameraX's input surface cancel listener (kind 9): the request will get no surface. */
class DispatchTask(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {
    override fun run() {
        (argument as camera.FrameSurfaceRequest).willNotProvideSurface()
    }
}
