package app.ipc

/** Why a call to Play services' messenger failed (cloud messaging's exception, whose constructor is package-private). */
class RequestFailure(message: String, cause: Throwable?) : Exception(message, cause)
