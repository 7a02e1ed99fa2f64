package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Compose's inlined helpers under the name the compiled screens use. */
object ComposeHelpers {
    /** Updater.set for the node's compound key hash: remembers [value] and applies it to the node. */
    @JvmStatic
    fun <N> applyKeyHash(hash: Int, composer: Composer, value: Int, block: N.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }

    /**
     * Runs composable [content] on a composer that compiled code hands over, the way the compiler's
     * own calls do (a composable lambda takes the composer and its change flags).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, 0)
}
