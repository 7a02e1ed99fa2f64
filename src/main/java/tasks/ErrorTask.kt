package tasks

import app.launchpad.LaunchpadSource
import rx.ResultObserver

/** Hands [error] to the downstream observer of [target] (LaunchpadSource kind 5). */
class ErrorTask(val kind: Int, private val target: LaunchpadSource, private val error: Throwable, private val swapped: Boolean) : Runnable {
    override fun run() = (target.secondary as ResultObserver).onError(error)
}
