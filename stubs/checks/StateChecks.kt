package checks

/** Stand-in for CameraX's Preconditions.checkState (camera-core is not served). */
object StateChecks {
    fun require(message: String, expression: Boolean) {
        check(expression) { message }
    }
}
