package n4

import androidx.compose.runtime.DisposableEffectResult

/** Stand-in for navigation-compose's NavHost effect result (not in the build): nothing to undo. */
class A_2 : DisposableEffectResult {
    override fun dispose() = Unit
}
