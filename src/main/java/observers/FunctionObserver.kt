package observers

import androidx.lifecycle.Observer

/** An Observer that hands each value to [action] (kind 15: a screen's LiveData observer). */
class FunctionObserver(val kind: Int, private val action: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
