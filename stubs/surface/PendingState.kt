package surface

/** Stand-in for CameraX's holder of a pending request (CameraX is not served). */
class PendingState {
    var pending: Any? = null
}
