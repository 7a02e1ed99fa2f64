package hosts

import callbacks.StateCallback
import control.Controller
import control.EventHandler

/** Stand-in for a library host of a running state (callback, controller, handler, duration). */
class StateHolder {
    class State {
        var callback: StateCallback? = null
        var controller: Controller? = null
        var handler: EventHandler? = null
        var duration: Long = 0L
    }

    val state = State()
}
