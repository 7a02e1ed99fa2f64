package errors

/** Stand-in for CameraX's OperationCanceledException (CameraX is not served). */
class CancelledOperationException(message: String, cause: Throwable?) : RuntimeException(message, cause)
