package work

import app.launchpad.LaunchpadSource
import rx.ResultObserver

/** Hands [value] to the downstream observer of [target] (LaunchpadSource kind 5). */
class SuccessTask(val kind: Int, private val target: LaunchpadSource, private val value: Any?, private val swapped: Boolean) : Runnable {
    override fun run() = (target.secondary as ResultObserver).onSuccess(value)
}
