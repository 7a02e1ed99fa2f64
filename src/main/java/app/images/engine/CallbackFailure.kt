package app.images.engine

/** An error thrown by a request's own load callback (Glide's CallbackException). */
class CallbackFailure(cause: Throwable) : RuntimeException(cause)
