package n4

import androidx.compose.runtime.DisposableEffectResult

/** Stand-in for navigation-compose's NavHost effect result (its inlined onDispose object, no public class): nothing to undo. */
class A_2 : DisposableEffectResult {
    override fun dispose() = Unit
}
