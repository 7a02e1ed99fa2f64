package app.images.engine

import app.images.ImageRequest
import java.util.concurrent.Executor

/** A request waiting on a [LoadJob], with the executor it is told on (Glide's EngineJob.ResourceCallbackAndExecutor); equal by request. */
class CallbackEntry(val request: ImageRequest, val executor: Executor) {
    override fun equals(other: Any?) = other is CallbackEntry && other.request == request

    override fun hashCode() = request.hashCode()
}
