package toggles

import androidx.compose.runtime.MutableState

/** Flips a flag state; kind 6: an expand icon's expanded state. */
class StateToggle(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
