package A0

import androidx.compose.runtime.DisposableEffectResult

/** Stand-in for navigation-compose's entry effect result (kind 6; an inlined onDispose object, no public class): nothing to undo. */
class X_2(val kind: Int, val state: Any?, val entry: Any?) : DisposableEffectResult {
    override fun dispose() = Unit
}
