package app.observe

import androidx.lifecycle.Observer

/** An observer handing each value to [callback] (kind 27). */
class ObserverWrapper(val kind: Int, val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
