package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import composeutil.ComposeHelpers
import kotlinx.coroutines.flow.StateFlow

/** Compose's Composer under the name the compiled screens use. */
typealias CompositionComposer = Composer

/** Compose's State, read by the screens as a plain value holder. */
typealias ReadableState = State<*>

/** A Compose MutableState of a flag that a screen toggles. */
typealias ObservedState = androidx.compose.runtime.MutableState<Boolean>

/** Composer.Empty: the value of a remembered slot that holds nothing yet. */
object RememberMarker {
    @JvmField
    val EMPTY: Any = Composer.Empty
}

/** Compose runtime calls the compiled screens make with the composer in hand. */
object ComposeRuntime {
    /** StateFlow.collectAsState(). */
    fun <T> collectState(flow: StateFlow<T>, composer: Composer, changed: Int): State<T> =
        ComposeHelpers.call(composer) { flow.collectAsState() }

    /** Updater.set: writes [value] to the node when inserting or when it changed. */
    fun <N, V> setNodeValue(composer: Composer, value: V, block: N.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1
    private const val CHANGED_MASK = (LOW_BITS or HIGH_BITS).inv()

    /** updateChangedFlags: the change flags a restarted group hands to its body. */
    fun changedFlags(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and CHANGED_MASK) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
