package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes a boolean state holder that can be watched. */
object StateFactory {
    @JvmStatic
    fun create(initial: Boolean): MutableStateFlow<Boolean> = MutableStateFlow(initial)
}
